package com.raltaria.effect.movie.app.activity;

import android.app.Activity;

// SKELETON (bundle base): replaced by its issue
public class StartAppActivity extends Activity {
}
