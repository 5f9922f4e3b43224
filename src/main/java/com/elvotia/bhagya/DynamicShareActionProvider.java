/*
 * Builds a share submenu listing every installed app that accepts ACTION_SEND for a set MIME type.
 * When an app is picked, it asks a listener for the extras and starts that app's activity
 * directly. The type must be set before the submenu is prepared. The listener is asked only at
 * click time, so the shared content matches the moment of the pick.
 */
package com.elvotia.bhagya;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.SubMenu;
import android.view.View;

import androidx.core.view.ActionProvider;

public class DynamicShareActionProvider extends ActionProvider {
    private final Context context;
    private String shareDataType;
    private OnShareIntentUpdateListener onShareIntentUpdateListener;

    // Gives the extras to send at the moment an app is picked; null sends nothing
    public interface OnShareIntentUpdateListener {
        Bundle onShareIntentExtrasUpdate();
    }

    public DynamicShareActionProvider(Context context) {
        super(context);
        this.context = context;
    }

    public void setShareDataType(String shareDataType) {
        this.shareDataType = shareDataType;
    }

    public void setOnShareIntentUpdateListener(OnShareIntentUpdateListener onShareIntentUpdateListener) {
        this.onShareIntentUpdateListener = onShareIntentUpdateListener;
    }

    @Override
    public View onCreateActionView() {
        // There is no action view; because hasSubMenu returns true, the menu item opens the
        // submenu built in onPrepareSubMenu instead.
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        return true;
    }

    // Lists the apps that take ACTION_SEND of the share data type
    @Override
    public void onPrepareSubMenu(SubMenu subMenu) {
        // The submenu is rebuilt each time it is prepared, so it is cleared first to avoid
        // duplicate entries.
        subMenu.clear();
        PackageManager packageManager = context.getPackageManager();
        for (final ResolveInfo app : packageManager.queryIntentActivities(new Intent(Intent.ACTION_SEND).setType(shareDataType), 0)) {
            subMenu.add(app.loadLabel(packageManager)).setIcon(app.loadIcon(packageManager))
                    .setOnMenuItemClickListener(item -> share(app));
        }
    }

    private boolean share(ResolveInfo app) {
        Bundle extras = onShareIntentUpdateListener == null ? null : onShareIntentUpdateListener.onShareIntentExtrasUpdate();
        // Returning true marks the click as handled even when nothing is shared, so no further
        // click handling runs.
        if (extras == null)
            return true;
        Intent intent = new Intent(Intent.ACTION_SEND).setType(shareDataType)
                .setClassName(app.activityInfo.packageName, app.activityInfo.name).putExtras(extras);
        context.startActivity(intent);
        return true;
    }
}
