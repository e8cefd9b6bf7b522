package com.MitaVex.fartsound.unti;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AndroidApp {
    // Opens this app's page in the app store.
    public static void goToApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
