/*
 * Holds back a subclass's loadData until the fragment is both visible to the user and its activity
 * has been created; whichever of the two callbacks comes last triggers it. The loaded flag makes
 * that a one-time load, and tryLoad(true) repeats it while both conditions still hold.
 */
package com.taltedex.speedtest.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyFragment extends Fragment {

    protected boolean activityCreated;//Activity 是否已创建

    protected boolean loaded; //是否已加载

    protected boolean userVisible;//是否对用户可见

    //选择性完成下载数据操作

    public abstract void loadData();

    /**
     * 判断是否可以加载数据
     */
    public boolean lazyLoad() {
        return tryLoad(false);
    }

    /**
     * 尝试加载数据
     */
    public boolean tryLoad(boolean retry) {
        // Example: if the visible hint arrives before the activity exists, that call returns
        // false, and onActivityCreated then does the load.
        if (userVisible && activityCreated && (!loaded || retry)){
            loadData();
            loaded = true;

            return true;
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        lazyLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        lazyLoad();
    }
}
