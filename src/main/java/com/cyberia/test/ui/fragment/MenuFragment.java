/*
 * Shows a city-specific menu screen. It finds the user's city, asks MenuPresenter to resolve it to
 * a city id, then loads first-level titles into rvTitle and second-level content into rvContent,
 * with a banner ad above them. The location comes from GPSUtils and Geocoder once location
 * permission is available, either straight from initData or after the permission request, and a
 * failure on that path falls back to 上海. The city name is stored under the "city" preference key
 * and the resolved id under "cityId" and in the cityId field, which later menu requests read.
 * Presenter callbacks arrive in the order cityId, menuData1, menuData2, and a type-3 MessageEvent
 * makes the fragment reload from the stored values.
 */
package com.cyberia.test.ui.fragment;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyberia.test.base.BaseFragment;
import com.cyberia.test.contract.MenuContract;
import com.cyberia.test.event.MessageEvent;
import com.cyberia.test.presenter.MenuPresenter;
import com.cyberia.test.ui.activity.CityPickerActivity;
import com.cyberia.test.ui.activity.SearchActivity;
import com.cyberia.test.ui.adapter.Menu1Adapter;
import com.cyberia.test.ui.adapter.Menu2Adapter;
import com.cyberia.test.ui.adapter.Menu3Adapter;
import com.cyberia.test.ui.bean.MenuBean;
import com.cyberia.test.ui.bean.MenuByIdBean;
import com.cyberia.test.ui.bean.OpenCityBean;
import com.cyberia.test.utils.GPSUtils;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.stars.yhylc.R;
import com.test.ly_gs_sdk.gdt.BannerGS;
import com.test.ly_gs_sdk.listener.BannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuFragment extends BaseFragment<MenuPresenter> implements MenuContract.IView {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Created on the first getGdtAd call and reused after that, so later calls only start it
     * again.
     */
    public BannerGS bannerGS;

    public TextView tvAddress;
    public RecyclerView rvTitle;
    public ImageView ivBanner;
    public FrameLayout bannerContainer;
    public RecyclerView rvContent;
    public WebView webView;
    /**
     * City id sent with every second-level menu request. It is set in cityId or updateCity just
     * before getMenu1 is called, so menuData1 always sees it filled.
     */
    public String cityId;
    /**
     * Created on the first successful menuData2 and refilled with setNewData afterwards, so
     * rvContent keeps a single adapter.
     */
    public Menu3Adapter menu3Adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView. EventBus rejects registering the same
        // object twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvTitle.setLayoutManager(new LinearLayoutManager(context));
        // The presenter must exist before any location callback or getAddress fallback calls it.
        mPresenter = new MenuPresenter(getActivity(), this);
        // The label starts from the city stored by an earlier run, with one trailing 市 trimmed, so
        // 上海市 shows as 上海.
        String city = SharepreferenceUtils.getInfo("city", context);
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        tvAddress.setText(city);
        // The request is made only when both permissions are missing. Holding either one goes
        // straight to locating.
        if (ContextCompat.checkSelfPermission(context, permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // onRequestPermissionsResult checks for request code 1000.
            requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            // The first fix and later changes take the same path: reverse-geocode, trim 市, store
            // under "city", then ask the presenter for the id, whose answer arrives in cityId.
            GPSUtils.getInstance(context).getLngAndLat(new GPSUtils.OnLocationResultListener() {
                @Override
                public void onLocationResult(Location location) {
                    List<Address> list = getAddress(location);
                    // When getAddress returns null or an empty list, it has already stored 上海 and
                    // requested that id, so returning here leaves that fallback in place.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    Address address = getAddress(location).get(0);
                    address.getCountryName();
                    address.getAdminArea();
                    // 没有城市名时(如乡村或粗略的定位)和没有地址一样用默认城市
                    String locality = address.getLocality() == null ? "上海" : address.getLocality();
                    address.getSubLocality();
                    address.getFeatureName();
                    // Strips one trailing 市, so 杭州市 is stored as 杭州, the same trimming initData
                    // applies to the label.
                    if (locality.endsWith("市")) {
                        locality = locality.substring(0, locality.length() - 1);
                    }
                    SharepreferenceUtils.putInfo(context, "city", locality);
                    mPresenter.getCityId(locality);
                    Log.i("lzm", locality);
                }

                @Override
                public void OnLocationChange(Location location) {
                    // Later fixes are handled the same way as the first one, so each move resolves
                    // the city again and, through cityId, reloads the first menu level.
                    List<Address> list = getAddress(location);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    Address address = getAddress(location).get(0);
                    address.getCountryName();
                    address.getAdminArea();
                    String locality = address.getLocality() == null ? "上海" : address.getLocality();
                    address.getSubLocality();
                    address.getFeatureName();
                    if (locality.endsWith("市")) {
                        locality = locality.substring(0, locality.length() - 1);
                    }
                    SharepreferenceUtils.putInfo(context, "city", locality);
                    mPresenter.getCityId(locality);
                    Log.i("lzm", locality);
                }

                /**
                 * 由于GPS定位失败
                 */
                @Override
                public void OnLocationError(String msg) {

                    // Only logged. No fallback city is requested on this path.
                    Log.e("lzm-error", msg);
                }

                /**
                 * GPS由于某些原因定位中断
                 */
                @Override
                public void OnLocationStatus(String provider, int status, Bundle extras) {

                    Log.e("lzm-status", provider);
                }
            });
        }
    }

    /**
     * 根据Location获得地址信息
     */
    public final List<Address> getAddress(Location location) {
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } else {
                SharepreferenceUtils.putInfo(context, "city", "上海");
                mPresenter.getCityId("上海");
            }
        } catch (Exception e) {
            SharepreferenceUtils.putInfo(context, "city", "上海");
            mPresenter.getCityId("上海");
            e.printStackTrace();
        }
        if (result == null || result.size() == 0) {
            SharepreferenceUtils.putInfo(context, "city", "上海");
            mPresenter.getCityId("上海");
        }
        return result;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards both index reads, because an interrupted request can arrive with
        // empty arrays.
        if (requestCode == 1000 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            GPSUtils.getInstance(context).getLngAndLat(new GPSUtils.OnLocationResultListener() {
                @Override
                public void onLocationResult(Location location) {
                    List<Address> list = getAddress(location);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    Address address = getAddress(location).get(0);
                    address.getCountryName();
                    address.getAdminArea();
                    String locality = address.getLocality() == null ? "上海" : address.getLocality();
                    address.getSubLocality();
                    address.getFeatureName();
                    if (locality.endsWith("市")) {
                        locality = locality.substring(0, locality.length() - 1);
                    }
                    SharepreferenceUtils.putInfo(context, "city", locality);
                    mPresenter.getCityId(locality);
                }

                @Override
                public void OnLocationChange(Location location) {
                    List<Address> list = getAddress(location);
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    Address address = getAddress(location).get(0);
                    address.getCountryName();
                    address.getAdminArea();
                    String locality = address.getLocality() == null ? "上海" : address.getLocality();
                    address.getSubLocality();
                    address.getFeatureName();
                    if (locality.endsWith("市")) {
                        locality = locality.substring(0, locality.length() - 1);
                    }
                    SharepreferenceUtils.putInfo(context, "city", locality);
                    mPresenter.getCityId(locality);
                }

                /**
                 * 由于GPS定位失败
                 */
                @Override
                public void OnLocationError(String msg) {

                    Log.e("lzm-error", msg);
                }

                /**
                 * GPS由于某些原因定位中断
                 */
                @Override
                public void OnLocationStatus(String provider, int status, Bundle extras) {

                    Log.e("lzm-status", provider);
                }
            });
        } else {
            // Without permission, the city is fixed to 上海 and its id is requested, so the menus
            // still load.
            Toast.makeText(context, "定位城市需要使用定位权限，请授权", Toast.LENGTH_SHORT).show();
            SharepreferenceUtils.putInfo(context, "city", "上海");
            mPresenter.getCityId("上海");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, so callbacks that arrive later must not
        // touch them; initData registers again when a new view is created.
        unbinder.unbind();
        // Undoes the register in initData, so a recreated view can register again without EventBus
        // rejecting it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Click target for tv_address and iv_search, wired by MenuFragment_ViewBinding. The city
     * picker gets the current label as its "city" extra, and request code 17 routes its answer
     * back to onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.tv_address:
                startActivityForResult(new Intent(context, CityPickerActivity.class)
                        .putExtra("city", tvAddress.getText().toString()), 17);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the label changes here; cityId and the stored city stay as they were.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            tvAddress.setText(city);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCity(MessageEvent event) {
        if (event.getType() == 3) {
            cityId = SharepreferenceUtils.getInfo("cityId", context);
            String cityName = SharepreferenceUtils.getInfo("city", context);
            tvAddress.setText(cityName);
            mPresenter.getMenu1(cityId);
        }
    }

    @Override
    public void menuData1(MenuBean menuBean) {
        if (menuBean.getCode() == 200) {
            final Menu1Adapter menu1Adapter = new Menu1Adapter(menuBean.getData());
            menu1Adapter.bindToRecyclerView(rvTitle);
            MenuBean.DataBean data = menuBean.getData().get(0);
            HashMap<String, String> params = new HashMap<>();
            params.put("midId", data.getSecondmenu().get(0).getMid_id());
            params.put("cityId", cityId);
            mPresenter.getMenu2(params);

            // pos is the index inside an item's secondmenu and position is the item's index. The
            // listener highlights pos in that Menu2Adapter and requests data for that entry.
            menu1Adapter.setItemMenu2Listener(new Menu1Adapter.OnMenu2Listener() {
                @Override
                public void Item(Menu2Adapter menu2Adapter, int pos, int position) {
                    menu2Adapter.selectPosition = pos;
                    menu2Adapter.notifyDataSetChanged();
                    MenuBean.DataBean data = menuBean.getData().get(position);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("midId", data.getSecondmenu().get(pos).getMid_id());
                    params.put("cityId", cityId);
                    mPresenter.getMenu2(params);
                }
            });

            // Only ll_body clicks are handled. Example with selectPos 2 and isSelectValue -1:
            // clicking item 2 sets isSelectValue to 2 and loads its first entry. Clicking item 2
            // again resets isSelectValue to -1 with no request. Clicking item 4 moves selectPos to
            // 4, resets isSelectValue and loads item 4's first entry.
            menu1Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_body:
                            if (menu1Adapter.selectPos == position) {//判断点击的布局 是否是选中的
                                if (menu1Adapter.isSelectValue == position) {//和是否已经点击过 进行交换 状态
                                    menu1Adapter.selectPos = position;
                                    menu1Adapter.isSelectValue = -1;
                                } else {
                                    menu1Adapter.isSelectValue = position;
                                    MenuBean.DataBean data = menuBean.getData().get(position);
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("midId", data.getSecondmenu().get(0).getMid_id());
                                    params.put("cityId", cityId);
                                    mPresenter.getMenu2(params);
                                }
                            } else {
                                menu1Adapter.selectPos = position;
                                menu1Adapter.isSelectValue = -1;
                                MenuBean.DataBean data = menuBean.getData().get(position);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("midId", data.getSecondmenu().get(0).getMid_id());
                                params.put("cityId", cityId);
                                mPresenter.getMenu2(params);
                            }
                            // Both branches change selection state, so every row is redrawn
                            // afterwards.
                            menu1Adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

        } else {
            Log.v("lzm", menuBean.getCode() + " : " + menuBean.getMessage());
        }
    }

    @Override
    public void menuData2(MenuByIdBean menuByIdBean) {
        List<MenuByIdBean.DataBean> data = new ArrayList<>();
        if (menuByIdBean.getCode() == 200) {
            for (int i = 0; i < menuByIdBean.getData().size(); i++) {
                // getFourLevel must not return null, since size is called on it directly.
                if (menuByIdBean.getData().get(i).getFourLevel().size() != 0) {
                    data.add(menuByIdBean.getData().get(i));
                }
            }
            getGdtAd();
            if (menu3Adapter == null) {
                menu3Adapter = new Menu3Adapter(data);
                menu3Adapter.bindToRecyclerView(rvContent);
            } else {
                menu3Adapter.setNewData(data);
            }
        } else {
            Log.v("lzm", menuByIdBean.getCode() + " : " + menuByIdBean.getMessage());
        }
    }

    @Override
    public void cityId(OpenCityBean baseResponse) {
        if (baseResponse.getCode() == 200) {
            int isOpen = baseResponse.getData().getIsOpen();
            if (isOpen == 1) {
                SharepreferenceUtils.putInfo(context, "cityId", baseResponse.getData().getId());
                cityId = baseResponse.getData().getId();
                mPresenter.getMenu1(cityId);
                // The label reads the stored name, which was written before getCityId was called.
                tvAddress.setText(SharepreferenceUtils.getInfo("city", context));
            } else {
                cityId="3";
                SharepreferenceUtils.putInfo(context, "cityId", cityId);
                SharepreferenceUtils.putInfo(context, "city", "上海");
                tvAddress.setText("上海");
                mPresenter.getMenu1(cityId);
                // updateCity in this same fragment receives the event and requests getMenu1 again
                // with the values just stored.
                EventBus.getDefault().post(new MessageEvent(3));
            }
        }else{
            cityId="3";
            SharepreferenceUtils.putInfo(context, "cityId",cityId);
            SharepreferenceUtils.putInfo(context, "city", "上海");
            tvAddress.setText("上海");
            mPresenter.getMenu1(cityId);
            EventBus.getDefault().post(new MessageEvent(3));
        }
    }


    /**
     * 加载广点通的广告
     */
    public final void getGdtAd() {
        if (bannerGS == null) {
            bannerGS = new BannerGS(getActivity(), "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_ID", new BannerListener() {

                @Override
                public void onBannerError(String error) {
                    Log.v("banner---", error);
                    ivBanner.setVisibility(View.VISIBLE);
                    bannerContainer.removeAllViews();
                }

                @Override
                public void onBannerLoad(View banner) {
                    if (banner == null) return;
                    bannerContainer.removeAllViews();
                    // addView throws when the child still has a parent, so a banner view kept from
                    // an earlier load is detached first.
                    if (banner.getParent() != null)
                        ((ViewGroup) banner.getParent()).removeView(banner);
                    bannerContainer.addView(banner);
                    if (ivBanner.getVisibility() == View.VISIBLE) {
                        ivBanner.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onBannerClick() {
                }
            });
        }
        bannerGS.start();

    }

}
