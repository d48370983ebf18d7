/*
 * Shows one drawable resource in a bound ImageView. getInstance stores the resource id in the
 * arguments under "res" and initData reads it back, so instances need to come from getInstance;
 * otherwise getArguments() is null. The view binding made in onCreateView is released in
 * onDestroyView.
 */
package com.cyberia.test.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyberia.test.base.BaseFragment;
import com.stars.yhylc.R;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.iv)
    public ImageView image;
    public Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }

    public static ImageFragment getInstance(int res) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("res", res);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // A bundle without a "res" key yields 0 from getInt.
        int resId = getArguments().getInt("res");
        image.setImageResource(resId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the image field once the view is destroyed.
        unbinder.unbind();
    }
}
