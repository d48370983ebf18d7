/*
 * Robolectric tests of the news feed fragment, in two styles. Some launch MainActivity, tap the 资讯
 * tab and poll with pumpUntil until the fragment's data list holds page 1, its comics and an ad.
 * Others host a bare NewsFragment and feed its callbacks (bookList, result, newsResponse) with
 * Gson-built beans to check where items are inserted. The helpers count, indexOf and lastNewsId
 * all read news.data, and row scrolls the RecyclerView until a holder exists. The stubs.ads.fill
 * property decides whether network native ads fill, and it is cleared after every test.
 */
package com.cyberia.test.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.cyberia.test.ui.activity.NewsDetailActivity;
import com.cyberia.test.ui.activity.WebActivity;
import com.cyberia.test.ui.adapter.NewsComicAdAdapter;
import com.cyberia.test.ui.bean.BookListBean;
import com.cyberia.test.ui.bean.NewsBean;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.InforType.INFOR_TYPE;
import com.cyberia.test.ui.bean.ad.InforTypeData;
import com.google.gson.Gson;
import com.stars.yhylc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsFragmentTest extends AppTestBase {

    /**
     * Runs after every test, so a test that set the fill property cannot make later tests in the
     * same JVM see filled native ads.
     */
    @After
    public void clearFill() {
        System.clearProperty("stubs.ads.fill");
    }

    /** MainActivity launched directly, tab 资讯 tapped; waits for page 1 with its comics and the ad of the slot. */
    private NewsFragment openFeed(INFOR_TYPE ad) {
        MainActivity main = launchMain();
        findText(main.getWindow().getDecorView(), "资讯").performClick();
        // Runs the tab's fragment transaction now, so main.newsFragment is attached before polling
        // starts.
        main.getSupportFragmentManager().executePendingTransactions();
        NewsFragment news = main.newsFragment;
        // The ad argument picks the expected kind: INFOR_TYPE.ad for the app's own ad,
        // INFOR_TYPE.ads for filled network ads. Exactly three comics must also be present.
        pumpUntil("page 1, comics and ad", () -> news.adapter != null && count(news, INFOR_TYPE.comic) == 3 && indexOf(news, ad) >= 0);
        return news;
    }

    private static int count(NewsFragment news, INFOR_TYPE type) {
        int n = 0;
        // Compares with == on the enum, so an item whose type string was unknown (null type) is
        // never counted.
        for (InforTypeData item : news.data) if (item.getInforType() == type) n++;
        return n;
    }

    private static int indexOf(NewsFragment news, INFOR_TYPE type) {
        for (int i = 0; i < news.data.size(); i++) if (news.data.get(i).getInforType() == type) return i;
        return -1;
    }

    private static String lastNewsId(NewsFragment news) {
        String id = null;
        // Keeps overwriting id, so the result is the id of the last news item in list order, or
        // null when there is none.
        for (InforTypeData item : news.data) if (item instanceof NewsBean.DataBean) id = ((NewsBean.DataBean) item).getId();
        return id;
    }

    private RecyclerView.ViewHolder row(NewsFragment news, int position) {
        // scrollToPosition only asks for a layout, and the holder of an off-screen row stays null
        // until that layout runs, hence the pump.
        news.rvNews.scrollToPosition(position);
        pumpUntil("row " + position, () -> news.rvNews.findViewHolderForAdapterPosition(position) != null);
        return news.rvNews.findViewHolderForAdapterPosition(position);
    }

    /** Page 1 shows with three comics from position 4 and, with no network ad, the app's own feed ad after row 8. */
    @Test
    public void feedShowsFirstPageWithComicsAndOwnAd() {
        NewsFragment news = openFeed(INFOR_TYPE.ad);
        // Page 1 holds ten news items with ids from "1"; comics and the ad are added on top of
        // them.
        assertEquals(10, count(news, INFOR_TYPE.information));
        assertEquals("1", ((NewsBean.DataBean) news.data.get(0)).getId());
        assertNotNull(findText(news.rvNews, "上海生活垃圾分类实施一周年"));
        assertEquals(INFOR_TYPE.comic, news.data.get(4).getInforType());
        // The own ad is inserted at pos, which starts at 8 (see ownAdInsertedAtPosThenBeforeLast),
        // so earlier comic inserts can only push it later.
        assertTrue(indexOf(news, INFOR_TYPE.ad) >= 8);
        assertEquals(-1, indexOf(news, INFOR_TYPE.ads));
        AdSlotBean.DataBean.AdsBean ad = (AdSlotBean.DataBean.AdsBean) news.data.get(indexOf(news, INFOR_TYPE.ad));
        assertEquals("环保回收一键预约", ad.getTitle());
        // Row types follow the order information=0, ad=1, comic=2, ads=3, as
        // typeStringsGiveRowTypes checks.
        assertEquals(1, news.adapter.getItemViewType(indexOf(news, INFOR_TYPE.ad)));
    }

    /** With the network's native ads filled, they take the ad place and the own ad is not asked for. */
    @Test
    public void filledNativeAdsReplaceOwnAd() {
        System.setProperty("stubs.ads.fill", "true");
        NewsFragment news = openFeed(INFOR_TYPE.ads);
        int at = indexOf(news, INFOR_TYPE.ads);
        assertTrue(at >= 8);
        ViewGroup container = (ViewGroup) row(news, at).itemView;
        // The first text in the network ad's row must be the 广告 label.
        assertEquals("广告", texts(container).get(0));
        // Gives any own-ad request time to answer; the index still being -1 shows nothing was
        // inserted.
        pumpFor(500);
        assertEquals(-1, indexOf(news, INFOR_TYPE.ad));
    }

    /** Pull up loads pages 2 and 3, past the last page starts again at 1; pull down refreshes to page 1. */
    @Test
    public void pullUpPagesAndWrapsPullDownRefreshes() {
        NewsFragment news = openFeed(INFOR_TYPE.ad);
        // Worked trace: 10 news, then page 2 brings 20 ending at id 20, page 3 adds 5 for 25
        // ending at 25, then it wraps to page 1 for 35 ending at id 10.
        String[] lastIds = {"20", "25", "10"};
        int[] counts = {20, 25, 35};
        for (int i = 0; i < 3; i++) {
            assertTrue(news.refresh.autoLoadmore());
            pumpUntil("load more", () -> !news.refresh.isLoading());
            assertEquals(counts[i], count(news, INFOR_TYPE.information));
            assertEquals(lastIds[i], lastNewsId(news));
        }
        // A refresh replaces the list with page 1 alone, and page then names the next page to
        // load, 2.
        assertTrue(news.refresh.autoRefresh());
        pumpUntil("refresh", () -> count(news, INFOR_TYPE.information) == 10);
        assertFalse(news.refresh.isRefreshing());
        assertEquals("10", lastNewsId(news));
        assertEquals(2, news.page);
        // Counts news-list requests so far; an empty answer for page 1 must not add one.
        int asked = requested("/showNewsList?");
        news.page = 1;
        news.newsResponse(new Gson().fromJson("{data:[]}", NewsBean.class));
        pumpFor(300);
        assertEquals("an empty first page is not asked for again", asked, requested("/showNewsList?"));
    }

    /** A news row opens the detail with its id; a comic row opens its first chapter in WebActivity titled 漫画. */
    @Test
    public void rowsOpenNewsDetailAndComicChapter() {
        NewsFragment news = openFeed(INFOR_TYPE.ad);
        while (nextStarted() != null) ;
        row(news, 0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", String.valueOf(detail.getExtras().get("id")));
        BookListBean.ListBean comic = (BookListBean.ListBean) news.data.get(4);
        row(news, 4).itemView.performClick();
        Intent[] web = new Intent[1];
        // The chapter page starts after an asynchronous step; the one-slot array lets the lambda
        // store the intent it polls for.
        pumpUntil("chapter page", () -> (web[0] = nextStarted()) != null);
        assertEquals(WebActivity.class.getName(), web[0].getComponent().getClassName());
        // The expected address is built from the comic's id and chapter 1.
        assertEquals("http://comic.example/read/" + comic.getId() + "/1.html", web[0].getStringExtra("url"));
        assertEquals("漫画", web[0].getStringExtra("title"));
    }

    /** The own ad row scrolled into view sends its show track once, not again when scrolled back to. */
    @Test
    public void adExposureReportedOnce() {
        NewsFragment news = openFeed(INFOR_TYPE.ad);
        int at = indexOf(news, INFOR_TYPE.ad);
        AdSlotBean.DataBean.AdsBean ad = (AdSlotBean.DataBean.AdsBean) news.data.get(at);
        // Takes the imp=<digits>& piece of the ad's first track URL, so only this ad's show report
        // is counted.
        Matcher imp = Pattern.compile("imp=\\d+&").matcher(ad.getTracks().get(0).getUrls().get(0));
        assertTrue(imp.find());
        String show = "/report/feed/show?" + imp.group();
        assertEquals(0, reports(show).size());
        // Scrolls one row past the ad so its whole row is laid out on screen.
        news.rvNews.smoothScrollToPosition(at + 1);
        pumpUntil("show report", () -> reports(show).size() == 1);
        LinearLayoutManager lm = (LinearLayoutManager) news.rvNews.getLayoutManager();
        news.rvNews.smoothScrollToPosition(0);
        // Waits until the scroll is idle at the top, so the next scroll is a separate second
        // exposure.
        pumpUntil("back at top", () -> lm.findFirstVisibleItemPosition() == 0 && news.rvNews.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        news.rvNews.smoothScrollToPosition(at + 1);
        pumpUntil("scrolled again", () -> lm.findLastVisibleItemPosition() == at + 1 && news.rvNews.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // Leaves time for a second report to arrive; the count must still be 1.
        pumpFor(800);
        assertEquals(1, reports(show).size());
    }

    /** A timeout message before the list exists asks for the news again. */
    @Test
    public void timeoutRetriesNewsRequest() {
        MainActivity main = launchMain();
        findText(main.getWindow().getDecorView(), "资讯").performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        NewsFragment news = main.newsFragment;
        assertNull(news.adapter);
        // The adapter is still null here, so a timeout asks for page 1 again; page reaching 3
        // means two page-1 answers were handled, and both were appended for 20 items.
        news.showToast("timeout");
        pumpUntil("second page-1 answer", () -> news.page == 3);
        assertEquals(2, requested("/showNewsList?", "page=1"));
        assertEquals(20, count(news, INFOR_TYPE.information));
    }

    /**
     * Hosts the fragment in a plain FragmentActivity; commitNow runs its lifecycle at once, so its
     * views exist on return.
     */
    private NewsFragment hostedFeed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsFragment news = new NewsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        return news;
    }

    /**
     * Builds n news items with ids n0 to n(n-1), used as filler rows of type information.
     */
    private static List<InforTypeData> newsItems(int n) {
        List<InforTypeData> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            NewsBean.DataBean item = new NewsBean.DataBean();
            item.setId("n" + i);
            out.add(item);
        }
        return out;
    }

    private static String types(List<InforTypeData> data) {
        StringBuilder out = new StringBuilder();
        // Uses the first letter of the type name, so ad and ads both print as 'a'.
        for (InforTypeData item : data) out.append(item.getInforType().name().charAt(0));
        return out.toString();
    }

    /** The type strings the app sets give the adapter's row types; an unknown one leaves no type and the adapter throws. */
    @Test
    public void typeStringsGiveRowTypes() {
        String[] names = {"information", "ad", "comic", "ads"};
        INFOR_TYPE[] types = {INFOR_TYPE.information, INFOR_TYPE.ad, INFOR_TYPE.comic, INFOR_TYPE.ads};
        List<InforTypeData> data = new ArrayList<>();
        for (String name : names) {
            InforTypeData item = new InforTypeData();
            item.setInforType(name);
            data.add(item);
        }
        // The adapter is built over the same list that holds one item per type string.
        NewsComicAdAdapter adapter = new NewsComicAdAdapter(app, data);
        for (int i = 0; i < names.length; i++) {
            assertSame(types[i], data.get(i).getInforType());
            // Each row type equals the index of its name in the order information, ad, comic, ads.
            assertEquals(i, adapter.getItemViewType(i));
        }
        // An unknown string leaves the type null, and getItemViewType then throws.
        data.get(0).setInforType("video");
        assertNull(data.get(0).getInforType());
        assertThrows(NullPointerException.class, () -> adapter.getItemViewType(0));
    }

    /** Comics go in at comicInsertPos then every 4, at most 3; a list too short takes one before its last item, an empty one at 0. */
    @Test
    public void comicsInsertedEveryFourAtMostThree() {
        NewsFragment news = hostedFeed();
        Gson gson = new Gson();
        String four = "{success:true,list:[{id:1},{id:2},{id:3},{id:4}]}";
        news.data = newsItems(20);
        news.comicInsertPos = 4;
        news.bookList(gson.fromJson(four, BookListBean.class));
        // Worked trace with 20 news and position 4: comics go in at 4, 8 and 12, and the fourth is
        // left out, giving 23 items. comicInsertPos ends at 12+4=16.
        assertEquals("iiii" + "ciii" + "ciii" + "ciiiiiiiiii", types(news.data));
        assertEquals(16, news.comicInsertPos);
        // bookList builds the adapter over the fragment's own list instance, not a copy of it.
        assertSame(news.data, news.adapter.data);
        news.data = newsItems(5);
        news.comicInsertPos = 4;
        news.bookList(gson.fromJson(four, BookListBean.class));
        // With 5 news, one comic goes in at 4, giving 6 items. The next position 8 is past the
        // end, so one comic goes before the last item, and no more are added.
        assertEquals("iiiicci", types(news.data));
        // A response with success false leaves the list unchanged at 7 items.
        news.bookList(gson.fromJson("{success:false,list:[{id:1}]}", BookListBean.class));
        assertEquals(7, news.data.size());
        news.data = new ArrayList<>();
        news.bookList(gson.fromJson(four, BookListBean.class));
        // An empty list gets a single comic at index 0.
        assertEquals("c", types(news.data));
    }

    /** The own ad goes in at pos and moves pos by 8; a list too short takes it before its last item, an empty one at 0. */
    @Test
    public void ownAdInsertedAtPosThenBeforeLast() {
        NewsFragment news = hostedFeed();
        Gson gson = new Gson();
        String ad = "{code:0,data:{ads:{title:'a',imageSrcs:['http://img.example/a.png'],interactionType:2}}}";
        news.data = newsItems(12);
        news.adapter = new NewsComicAdAdapter(news.context, news.data);
        news.pos = 8;
        // With 12 news and pos 8, the ad lands at index 8 and pos moves on to 16.
        news.result(gson.fromJson(ad, AdSlotBean.class));
        assertEquals("iiiiiiiiaiiii", types(news.data));
        assertEquals(16, news.pos);
        // pos 16 is past the end of the 13 items, so the ad goes before the last one, at index 12.
        news.result(gson.fromJson(ad, AdSlotBean.class));
        assertEquals("iiiiiiiiaiiiai", types(news.data));
        // An answer with a nonzero code inserts nothing.
        news.result(gson.fromJson("{code:1,msg:'none'}", AdSlotBean.class));
        assertEquals(14, news.data.size());
        news.data.clear();
        news.result(gson.fromJson(ad, AdSlotBean.class));
        // A cleared list takes the ad at index 0.
        assertEquals("a", types(news.data));
    }

    /** A tapped own ad opens its own page, not the last loaded ad's nor the download address of an ad tapped before. */
    @Test
    public void tappedOwnAdOpensItsOwnTarget() {
        NewsFragment news = hostedFeed();
        Gson gson = new Gson();
        news.data = newsItems(3);
        news.adapter = new NewsComicAdAdapter(news.context, news.data);
        AdSlotBean page = gson.fromJson("{code:0,data:{ads:{clickAdUrl:'http://ad.example/page',imageSrcs:['x'],interactionType:2}}}", AdSlotBean.class);
        // Two ads with different interactionType values. The type-3 one opens a dialog when
        // tapped, not a page.
        AdSlotBean app = gson.fromJson("{code:0,data:{ads:{clickAdUrl:'http://ad.example/app',imageSrcs:['x'],interactionType:3}}}", AdSlotBean.class);
        news.result(page);
        news.result(app);
        while (nextStarted() != null) ;
        // Tapping the first ad must open its own clickAdUrl, even though the app ad was loaded
        // last.
        news.adapter.onClickAdItemListener.onClick(0, null, page.getData().getAds());
        assertEquals("http://ad.example/page", nextStarted().getStringExtra("url"));
        news.adapter.onClickAdItemListener.onClick(1, null, app.getData().getAds());
        shownDialog().dismiss();
        // After the dialog of the type-3 ad, tapping the first ad again must still open its page.
        news.adapter.onClickAdItemListener.onClick(0, null, page.getData().getAds());
        assertEquals("http://ad.example/page", nextStarted().getStringExtra("url"));
    }
}
