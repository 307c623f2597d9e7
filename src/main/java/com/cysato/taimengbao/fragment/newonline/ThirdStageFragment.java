/*
 * Inflates the nulllayout resource without a parent and adds no views, listeners or data of its
 * own.
 */
package com.cysato.taimengbao.fragment.newonline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysato.base.BaseFragment;
import com.cysato.taimengbao.R;

public class ThirdStageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nulllayout,null);
    }
}
