/*
 * Turns taps on the home-screen widget's buttons into system font-scale changes. onUpdate binds
 * each of three buttons to a broadcast back to this same provider, carrying a FontTarget under the
 * "view_key" extra. onReceive reads that extra, gets the current scale from FontScaler, works out
 * the new one and hands it back to FontScaler. The FontScaler is made on the first button
 * broadcast and kept in a field for later broadcasts to the same provider instance.
 */
package at.fendenex.big.font.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import at.fendenex.big.font.widget.fontscale.FontScaler;

/**
 * Entry-point class for the widget.
 * <p/>
 * Creates the widget and handles click events.
 */
public class BigFontWidgetProvider extends AppWidgetProvider {

    /**
     * Created lazily in onReceive, because a Context is only available once a broadcast arrives.
     */
    private FontScaler fontScaler;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first keeps the standard widget dispatch, so update broadcasts still reach
        // onUpdate; they carry no "view_key" value, so id stays null below and nothing else
        // happens.
        super.onReceive(context, intent);

        // Broadcasts without extras are ignored, which also keeps getExtras below from returning
        // null.
        if (intent == null ||
                intent.getExtras() == null)
            return;

        // The key must match the one onUpdate writes into each button intent.
        FontTarget id = (FontTarget) intent.getExtras().getSerializable("view_key");

        if (id != null) {

            if (fontScaler == null)
                fontScaler = new FontScaler(context);

            float currentScale;

            try {

                currentScale = fontScaler.getFontScale();

            } catch (Exception e) {

                // If the setting can't be read, the default size 1 is assumed, so Bigger then
                // gives 1.2 and Smaller gives 0.8.
                currentScale = 1;
                e.printStackTrace();
            }

            try {

                // Each press moves the scale by 0.2, e.g. 1.0 to 1.2 to 1.4; Smaller stops at 0.2,
                // and no upper bound is applied here.
                switch (id) {
                    case BT_BIGGER:

                        Log.d("BIGFont", "Bigger button Pressed");
                        fontScaler.setFontScale(currentScale + 0.2f);

                        break;

                    // The log text says "Confirm", but this button resets the scale to exactly 1.
                    case BT_DEFAULT:

                        Log.d("BIGFont", "Confirm button Pressed");
                        fontScaler.setFontScale(1);

                        break;

                    case BT_SMALLER:

                        Log.d("BIGFont", "Smaller button Pressed");
                        fontScaler.setFontScale(Math.max(currentScale - 0.2f, 0.2f));
                }

            } catch (Exception e) {

                // A failure shows a hint to restart instead of crashing the receiver; the setting
                // itself may already be stored, since FontScaler writes it before its riskier
                // steps.
                Toast.makeText(context, R.string.restart_to_change_font_size, Toast.LENGTH_LONG).show();
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // One RemoteViews is shared by every widget id, because each instance gets the same button
        // wiring.
        RemoteViews remote = new RemoteViews(context.getPackageName(), R.layout.widget);
        Intent intent_big = new Intent(context, BigFontWidgetProvider.class);
        intent_big.putExtra("view_key", FontTarget.BT_BIGGER);

        Intent intent_std = new Intent(context, BigFontWidgetProvider.class);
        intent_std.putExtra("view_key", FontTarget.BT_DEFAULT);

        Intent intent_small = new Intent(context, BigFontWidgetProvider.class);
        intent_small.putExtra("view_key", FontTarget.BT_SMALLER);

        for (int widgetId : appWidgetIds) {

            // The request codes 0, 1 and 2 keep the three PendingIntents apart; intents that
            // differ only in extras would otherwise match one PendingIntent, and
            // FLAG_UPDATE_CURRENT would give every button the last target.
            remote.setOnClickPendingIntent(
                    R.id.ib_bigger,
                    PendingIntent.getBroadcast(context, 0, intent_big, PendingIntent.FLAG_UPDATE_CURRENT));

            remote.setOnClickPendingIntent(
                    R.id.bt_confirm,
                    PendingIntent.getBroadcast(context, 1, intent_std, PendingIntent.FLAG_UPDATE_CURRENT));

            remote.setOnClickPendingIntent(
                    R.id.ib_smaller,
                    PendingIntent.getBroadcast(context, 2, intent_small, PendingIntent.FLAG_UPDATE_CURRENT));

            appWidgetManager.updateAppWidget(widgetId, remote);
            Log.d("BIGFont", "onUpdate called");
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
