package com.cysato.base;

import android.support.v4.app.Fragment;

/**
 * @describtion Fragment 基类，页面自己创建视图
 */
public class BaseFragment extends Fragment {
}
