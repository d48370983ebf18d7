/*
 * Declares the HTTP endpoints as Retrofit methods, each returning an RxJava Observable of a
 * response bean; a request runs only when a caller subscribes. Most endpoints send three fixed
 * version headers and take their inputs as single query parameters or a query map. Relative paths
 * resolve against whichever base URL the Retrofit instance was built with, so these calls work
 * with either RetrofitHttp constructor.
 */
package com.cyberia.test.api;

import com.google.gson.JsonObject;
import com.cyberia.test.ui.bean.BigMenuBean;
import com.cyberia.test.ui.bean.BookChapterBean;
import com.cyberia.test.ui.bean.BookListBean;
import com.cyberia.test.ui.bean.FireCityBean;
import com.cyberia.test.ui.bean.FireSearchBean;
import com.cyberia.test.ui.bean.MenuBean;
import com.cyberia.test.ui.bean.MenuByIdBean;
import com.cyberia.test.ui.bean.NewsBean;
import com.cyberia.test.ui.bean.NewsDetailBean;
import com.cyberia.test.ui.bean.OpenCityBean;
import com.cyberia.test.ui.bean.SearchBean;
import com.cyberia.test.ui.bean.SuiBean;
import com.cyberia.test.ui.bean.YjBean;
import com.cyberia.test.ui.bean.ad.AdSlotBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * selectCity and fireCity both map to FireCityBean. With the query-map methods, each map entry
 * becomes a query parameter under a key the caller chooses, and every parameter is passed as a
 * string, including page numbers and sizes. The two list endpoints send no version headers and
 * take a secret key plus paging values. mediaAd is the only POST and sends its JsonObject as the
 * body through the Gson converter.
 */
public interface ApiService {

    //热门城市
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("selectCity")
    Observable<FireCityBean> selectCity();

    //查询热门城市
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("fireCity")
    Observable<FireCityBean> fireCity();

    //查询各种大类
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("fireSearch")
    Observable<FireSearchBean> fireSearch(@Query("rubbishCityId") String cityId);

    //新闻接口
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("showNewsList")
    Observable<NewsBean> allNewsList(@Query("page") String page);

    //新闻详情
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("showNewsDetail")
    Observable<NewsDetailBean> newsDetail(@Query("newId") String newsId);

    //查询获取城市ID
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("searchCity")
    Observable<OpenCityBean> getCityId(@Query("name") String name);

    /**
     * It carries the same fixed version headers as the other city and menu endpoints.
     */
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("selectMenu")
    Observable<MenuBean> selectMenu(@Query("cityId") String cityId);

    //用户意见反馈接口
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("userSuggestion")
    Observable<YjBean> userSuggestion(@QueryMap HashMap<String, String> parameters);

    //获取二级级目录
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("selectMenuBySecondId")
    Observable<MenuByIdBean> selectMenuBySecondId(@QueryMap HashMap<String, String> parameters);

    /* 废品主页 默认获取全部的大类 */
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("getCategory")
    Observable<BigMenuBean> getCategory(@Query("cityId") String cityId);

    /* 获取用户标识 */
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("generateUserName")
    Observable<SuiBean> generateUserName();

    /* 搜索 */
    @Headers({"apiVersion: 2.0", "appVersion: 2.2.0", "app_type: android"})
    @GET("selectRubbisType")
    Observable<SearchBean> search(@QueryMap HashMap<String, String> parameters);

    //漫画章节列表
    @GET("list-chapter")
    Observable<BookChapterBean> getBookChapter(@Query("secretKey") String secretKey, @Query("pageNo") String pageNo,
                                               @Query("pageSize") String pageSize, @Query("comicId") String comicId);

    //漫画列表
    @GET("list-comic")
    Observable<BookListBean> getBookList(@Query("secretKey") String secretKey, @Query("pageNo") String pageNo,
                                         @Query("pageSize") String pageSize);

    //广告位请求
    @POST("media_ad")
    Observable<AdSlotBean> mediaAd(@Body JsonObject body);
}
