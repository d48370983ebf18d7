package com.cyberia.test.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.cyberia.test.AppTestBase;
import com.stars.yhylc.R;

import java.lang.reflect.Field;

import org.junit.Test;

public class ScreensTest extends AppTestBase {

    /** The detail page shows the title, source and content the server holds for the id. */
    @Test
    public void newsDetailShowsItemFromServer() {
        NewsDetailActivity detail = launch(NewsDetailActivity.class, new Intent(app, NewsDetailActivity.class).putExtra("id", "7"));
        pumpUntil("detail", () -> "过期药品属于哪类垃圾".equals(detail.tvTitle.getText().toString()));
        assertEquals("健康时报", detail.tvFrom.getText().toString());
        assertEquals("过期药品属于有害垃圾，药品的外包装纸盒可作为可回收物。", detail.tvContent.getText().toString());
    }

    /** The web page loads the url, shows the title, and its back control closes it. */
    @Test
    public void webPageLoadsUrlShowsTitleAndBackCloses() throws Exception {
        String url = "http://comic.example/read/2/1.html";
        WebActivity web = launch(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", url).putExtra("title", "漫画"));
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("漫画", web.tvTitle.getText().toString());
        // ButterKnife's click debounce is static; a click in an earlier test whose looper was never run leaves it off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        web.findViewById(R.id.rl_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
    }
}
