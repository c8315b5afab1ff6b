/*
 * Runs the outward actions of the settings screen through one shared instance that keeps the most
 * recent caller's context. Links, store pages, mail and sharing end in startActivity on that
 * context, with addresses from ConfigManager or string resources. A premium purchase chains
 * asynchronous billing steps: connect, query the one product, launch the flow, then acknowledge
 * each finished purchase and record vip.
 */
package com.norvenor.kimetsu.wallpaper.util.menu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.norvenor.kimetsu.wallpaper.R;
import com.norvenor.kimetsu.wallpaper.config.ConfigManager;
import com.norvenor.kimetsu.wallpaper.config.moreapp.MoreApp;
import com.norvenor.kimetsu.wallpaper.util.AppInfoUtil;
import com.norvenor.kimetsu.wallpaper.util.SharedPreferenceUtil;

import java.util.Collections;
import java.util.List;

/**
 * The actions behind the settings rows that leave the screen: premium purchase, links, mail,
 * sharing and the disclaimer.
 */
public class MenuUtil {
    private static final String PREMIUM_SKU = "premium";
    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private static MenuUtil sInstance;

    /**
     * Set on every getInstance call; the links, dialogs and mail or share intents all use it.
     */
    private Context mContext;
    /**
     * Created anew by goToPremium; acknowledge uses whichever client is held when a result
     * arrives.
     */
    private BillingClient mBillingClient;

    public static MenuUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MenuUtil();
        }
        // The latest caller's context: an activity that was recreated is gone.
        sInstance.mContext = context;
        return sInstance;
    }

    /**
     * Each call builds and connects a new client. The purchase listener set here receives the
     * results of the flow launched below, so acknowledgement runs from it.
     */
    public void goToPremium(final Context context) {
        mBillingClient = BillingClient.newBuilder(context)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                        // A cancelled or failed flow, or a null list, records nothing.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                acknowledge(purchase);
                            }
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On a failed setup the result's own debug message is shown, for example on a
                // device without billing, and no query is made.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Toast.makeText(context, result.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(PREMIUM_SKU))
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
                        // An empty details list means the store knows no premium product, and it
                        // is shown like any failure.
                        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null && !details.isEmpty()) {
                            BillingFlowParams flow = BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build();
                            // The cast needs the context passed in to be an activity; any other
                            // context throws ClassCastException here.
                            mBillingClient.launchBillingFlow((Activity) context, flow);
                        } else {
                            Toast.makeText(context, result.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // A lost connection is ignored; the next goToPremium call connects a fresh client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Pending purchases are skipped; only the PURCHASED state can set vip.
     */
    private void acknowledge(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        // An already acknowledged purchase needs no further call, so vip is set directly.
        if (purchase.isAcknowledged()) {
            SharedPreferenceUtil.getInstance().putBoolean("vip", true);
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // vip is written only after the store confirms the acknowledgement.
        mBillingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SharedPreferenceUtil.getInstance().putBoolean("vip", true);
                }
            }
        });
    }

    /**
     * Requires a loaded fanpage section, because getFanpage returns null when the section was
     * absent.
     */
    public void fb() {
        open(ConfigManager.getInstance().getFanpage().getUrl());
    }

    /**
     * Like fb, this needs a loaded shopping section, because getShopModel is null without one.
     */
    public void shopping() {
        open(ConfigManager.getInstance().getShopModel().getUrl());
    }

    /**
     * Dialog positions follow the list order, so the clicked index matches the name shown. An
     * empty list gives a dialog with no items.
     */
    public void moreApp() {
        final List<MoreApp> apps = ConfigManager.getInstance().getMoreApp();
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).getName();
        }
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.more_apps)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        open(MARKET_DETAILS + apps.get(which).getPackageName());
                    }
                })
                .show();
    }

    public void feedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mContext.getString(R.string.feedback_email)));
        // The subject is the app name, a space and the version name, e.g. Live Wallpaper 1.0, or
        // just a trailing space when the lookup fails.
        intent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name) + " " + AppInfoUtil.getVersionName(mContext));
        mContext.startActivity(intent);
    }

    public void rate() {
        open(MARKET_DETAILS + mContext.getPackageName());
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_LINK + mContext.getPackageName());
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share)));
    }

    public void privacyPolicy() {
        open(mContext.getString(R.string.privacy_policy_url));
    }

    public void disclaimer(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.disclaimer)
                .setMessage(R.string.disclaimer_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the address.
     */
    private void open(String url) {
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
