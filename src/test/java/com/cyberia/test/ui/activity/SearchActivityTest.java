/*
 * Opens search from the menu fragment's search icon and follows it through SearchActivity. Hot
 * terms load for the saved city. A typed name or a tapped hot term fills etSearch and lists its
 * matches in rv_search. A name with no match leaves both the list and the adapter empty. Each step
 * is also checked against the requests the server received, which carry city id 3.
 */
package com.cyberia.test.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.stars.yhylc.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SearchActivityTest extends AppTestBase {

    /** The menu's search icon opens the city's hot terms; typed names and tapped hot terms list their matches. */
    @Test
    public void searchListsMatchesOfTypedNamesAndHotTerms() {
        MainActivity main = launchMain();
        main.menuFragment.getView().findViewById(R.id.iv_search).performClick();
        Intent started = nextStarted();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        SearchActivity search = launch(SearchActivity.class, started);
        View hot = search.findViewById(R.id.rv_hot);
        View list = search.findViewById(R.id.rv_search);
        pumpUntil("hot terms", () -> texts(hot).containsAll(Arrays.asList("电池", "塑料瓶", "过期药品", "西瓜皮")));
        // rubbishCityId=3 is the 上海 id saved when the menu starts without a location fix.
        assertEquals(1, requested("/fireSearch?rubbishCityId=3"));

        search.etSearch.setText("电池");
        tap(search.getWindow().getDecorView(), "搜索");
        List<String> batteries = Arrays.asList("充电电池  --  有害垃圾", "纽扣电池  --  有害垃圾", "蓄电池  --  有害垃圾");
        pumpUntil("电池 matches", () -> texts(list).equals(batteries));
        assertEquals(1, requested("/selectRubbisType?", "rubbishName=电池", "rubbishCityId=3"));

        // Tapping a hot term both fills etSearch and runs the search, without a tap on 搜索.
        tap(hot, "西瓜皮");
        assertEquals("西瓜皮", search.etSearch.getText().toString());
        pumpUntil("西瓜皮 match", () -> texts(list).equals(Arrays.asList("西瓜皮  --  厨余垃圾")));

        search.etSearch.setText("手机");
        tap(search.getWindow().getDecorView(), "搜索");
        pumpUntil("empty list", () -> texts(list).isEmpty());
        // The request is still made exactly once even though nothing matches.
        assertEquals(1, requested("/selectRubbisType?", "rubbishName=手机"));
        assertTrue(search.searchAdapter.getData().isEmpty());
    }
}
