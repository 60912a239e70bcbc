package com.raltaria.effect.movie.app.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    final CreateActivity activity;

    AdClosedListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        final Intent intent = new Intent(this.activity, PlayVideoActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK and 67108864 is FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(268435456);
        intent.addFlags(67108864);
        intent.putExtra("android.intent.extra.TEXT", this.activity.videoPath);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
