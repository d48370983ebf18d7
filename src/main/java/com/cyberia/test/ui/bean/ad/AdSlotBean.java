/*
 * Carries one ad-slot response: a code and message, then a data block with its own status code and
 * a single ad. The ad carries its images, title and click target, app and deeplink details, and
 * plain URL lists for the download, install and start events. It also carries typed track entries
 * and POST show entries for reporting. AdsBean extends InforTypeData, so an ad can sit in a mixed
 * feed list next to NewsBean items.
 */
package com.cyberia.test.ui.bean.ad;

import java.util.List;

/**
 * 广告位接口(media_ad)的返回。code 为 0 时 data.ads 是一条广告；无广告时 code 非 0。
 * The SDK layer (com.test.ly_gs_sdk) reads the same bean: showUrl and clickUrl are its report lists.
 */
public class AdSlotBean {

    public int code;
    public String msg;
    /**
     * Stays null unless the response fills it.
     */
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A separate status value from the outer code; as a primitive it reads 0 when not set.
         */
        public int statusCode;
        /**
         * One ad object, not a list, so a slot response carries at most one ad.
         */
        public AdsBean ads;

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public AdsBean getAds() {
            return ads;
        }

        public void setAds(AdsBean ads) {
            this.ads = ads;
        }

        /**
         * 一条广告，也是资讯列表里的一项(setInforType("ad"))。
         */
        public static class AdsBean extends InforTypeData {

            /**
             * List of image URLs for this ad.
             */
            public List<String> imageSrcs;
            /**
             * The URL tied to a click; interactionType decides how it is handled.
             */
            public String clickAdUrl;
            public String title;
            /**
             * 1 外部浏览器，2 内置浏览器，4 自有cpc(先请求 clickAdUrl 取 clickid 和下载地址)，其他为下载类
             */
            public int interactionType;
            public String deeplink;
            /**
             * A plain URL list kept beside deeplink; TrackBean types 16 and 17 cover whether the
             * deeplink opened.
             */
            public List<String> deeplink_urls;
            /**
             * packageName and appName name the advertised app.
             */
            public String packageName;
            public String appName;
            /**
             * true 时上报广告 view 在屏幕上的坐标，false 时上报点击点相对广告的坐标
             */
            public boolean absoluteCoordinates;
            /**
             * These five plain URL lists are named for the same install, download and start events
             * that TrackBean types 3 to 7 cover.
             */
            public List<String> install_urls;
            public List<String> installed_urls;
            public List<String> download_urls;
            public List<String> downloaded_urls;
            public List<String> started_urls;
            /**
             * Typed report entries; each TrackBean says which event it belongs to, whether to send
             * GET or POST, and where.
             */
            public List<TrackBean> tracks;
            /**
             * Show reports sent by POST, each with its own body, alongside any GET show URLs.
             */
            public List<PostUrlBean> postShowUrls;
            // SDK 层的展示、点击上报地址
            public List<String> showUrl;
            public List<String> clickUrl;

            public List<String> getImageSrcs() {
                return imageSrcs;
            }

            public void setImageSrcs(List<String> imageSrcs) {
                this.imageSrcs = imageSrcs;
            }

            public String getClickAdUrl() {
                return clickAdUrl;
            }

            public void setClickAdUrl(String clickAdUrl) {
                this.clickAdUrl = clickAdUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getInteractionType() {
                return interactionType;
            }

            public void setInteractionType(int interactionType) {
                this.interactionType = interactionType;
            }

            public String getDeeplink() {
                return deeplink;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
            }

            public List<String> getDeeplink_urls() {
                return deeplink_urls;
            }

            public void setDeeplink_urls(List<String> deeplink_urls) {
                this.deeplink_urls = deeplink_urls;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public String getAppName() {
                return appName;
            }

            public void setAppName(String appName) {
                this.appName = appName;
            }

            public boolean isAbsoluteCoordinates() {
                return absoluteCoordinates;
            }

            public void setAbsoluteCoordinates(boolean absoluteCoordinates) {
                this.absoluteCoordinates = absoluteCoordinates;
            }

            public List<String> getInstall_urls() {
                return install_urls;
            }

            public void setInstall_urls(List<String> install_urls) {
                this.install_urls = install_urls;
            }

            public List<String> getInstalled_urls() {
                return installed_urls;
            }

            public void setInstalled_urls(List<String> installed_urls) {
                this.installed_urls = installed_urls;
            }

            public List<String> getDownload_urls() {
                return download_urls;
            }

            public void setDownload_urls(List<String> download_urls) {
                this.download_urls = download_urls;
            }

            public List<String> getDownloaded_urls() {
                return downloaded_urls;
            }

            public void setDownloaded_urls(List<String> downloaded_urls) {
                this.downloaded_urls = downloaded_urls;
            }

            public List<String> getStarted_urls() {
                return started_urls;
            }

            public void setStarted_urls(List<String> started_urls) {
                this.started_urls = started_urls;
            }

            public List<TrackBean> getTracks() {
                return tracks;
            }

            public void setTracks(List<TrackBean> tracks) {
                this.tracks = tracks;
            }

            public List<PostUrlBean> getPostShowUrls() {
                return postShowUrls;
            }

            public void setPostShowUrls(List<PostUrlBean> postShowUrls) {
                this.postShowUrls = postShowUrls;
            }

            public List<String> getShowUrl() {
                return showUrl;
            }

            public void setShowUrl(List<String> showUrl) {
                this.showUrl = showUrl;
            }

            public List<String> getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(List<String> clickUrl) {
                this.clickUrl = clickUrl;
            }

            /**
             * 上报：type 1 展示，2 点击，3 开始下载，4 下载完成，5 开始安装，6 安装完成，7 打开，
             * 16 deeplink 未能打开，17 deeplink 打开；method "post" 时 content 为请求体，否则 GET urls
             */
            public static class TrackBean {
                public int type;
                public String method;
                /**
                 * A list, so one event can be reported to several endpoints.
                 */
                public List<String> urls;
                public String content;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getMethod() {
                    return method;
                }

                public void setMethod(String method) {
                    this.method = method;
                }

                public List<String> getUrls() {
                    return urls;
                }

                public void setUrls(List<String> urls) {
                    this.urls = urls;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }

            /**
             * POST 展示上报：向 showUrl 发送 content
             */
            public static class PostUrlBean {
                /**
                 * A single URL, unlike the list-valued showUrl field of the same name on AdsBean.
                 */
                public String showUrl;
                public String content;

                public String getShowUrl() {
                    return showUrl;
                }

                public void setShowUrl(String showUrl) {
                    this.showUrl = showUrl;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
