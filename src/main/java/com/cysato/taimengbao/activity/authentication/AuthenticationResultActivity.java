/*
 * Declares a result screen with a back icon, a status image and a title. AndroidAnnotations
 * injects these views through the generated AuthenticationResultActivity_ subclass, and the class
 * holds no logic of its own.
 */
package com.cysato.taimengbao.activity.authentication;

import android.widget.ImageView;
import android.widget.TextView;

import com.cysato.base.BaseActivity;
import com.cysato.taimengbao.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_authentication_result)
public class AuthenticationResultActivity extends BaseActivity {
    @ViewById
    ImageView ivBack;
    @ViewById
    ImageView ivStatus;
    @ViewById
    TextView tvTitle;
}
