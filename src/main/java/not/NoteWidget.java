/*
 * Keeps home-screen note widgets in step with stored notes. On each update broadcast, the provider
 * asks DBHandler for the note of every widget id. It then either draws the note with WidgetUtil
 * or, when none comes back, shows a deleted-content message whose tap opens NoteList. WidgetUtil
 * builds the views from a NoteBean: its text, a background from Background.widget_bg_small picked
 * by color, and a tap that opens the given activity carrying the note. The remaining lifecycle
 * callbacks only defer to AppWidgetProvider.
 */
package not;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import ir.daldara.taghvimm.R;

public class NoteWidget extends AppWidgetProvider {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        System.out.println("widgetIds--" + appWidgetIds.length);
        // One DBHandler serves the whole loop and is closed after it.
        DBHandler db = new DBHandler(context);
        NoteBean noteBean;
        for (int i = 0; i < appWidgetIds.length; i++) {
            noteBean = db.getNoteBean(appWidgetIds[i]);
            // A null result from getNoteBean takes the placeholder branch: the deleted-content
            // text and a tap that opens NoteList.
            if (noteBean != null) {
                WidgetUtil.updateWidget(context, appWidgetManager, noteBean,
                        NoteEditor.class);
            } else {
                String text = context.getString(R.string.widget_contentHasBeenDeleted);
                Intent intent = new Intent(context, NoteList.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews views = new RemoteViews(
                        context.getPackageName(), R.layout.widget);
                views.setTextViewText(R.id.widget_text, text);
                views.setOnClickPendingIntent(R.id.widget_layout,
                        pendingIntent);
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
            }
        }
        db.close();
    }

    public static class WidgetUtil {
        /**
         * 更新所有Widget控件
         */
        public static void updateWidget(Context context) {
            // Targets every widget of this provider by component name, handing updateAppWidget
            // null views instead of building new ones.
            AppWidgetManager mgr = AppWidgetManager.getInstance(context);
            ComponentName name = new ComponentName(context, NoteWidget.class);
            mgr.updateAppWidget(name, null);
        }

        /**
         * 更新指定Widget控件
         */
        public static void updateWidget(Context context,
                                        AppWidgetManager appWidgetManager, NoteBean noteBean,
                                        Class<?> cls) {
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.widget);
            // Null or empty content gets the same placeholder that onUpdate shows for a missing
            // note.
            if (noteBean.getContent() == null
                    || noteBean.getContent().equals("")) {
                String text = context.getString(R.string.widget_contentHasBeenDeleted);
                Intent intent = new Intent(context, NoteList.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setTextViewText(R.id.widget_text, text);
                views.setOnClickPendingIntent(R.id.widget_layout,
                        pendingIntent);
            } else {
                Intent intent = new Intent(context, cls);
                Bundle data = new Bundle();
                data.putSerializable("noteBean", noteBean);
                intent.putExtras(data);
                // Intents that differ only in extras match as PendingIntents, so with request code
                // 0 and FLAG_UPDATE_CURRENT every widget would share one and carry the last note.
                // Putting the widget id in the action, for example 7modeViewWidget, keeps them
                // apart.
                intent.setAction(noteBean.getWidgetId()
                        + "modeViewWidget");
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setTextViewText(R.id.widget_text,
                        noteBean.getContent());
                // The note's color is an index into Background.widget_bg_small and must fall
                // inside that array.
                views.setImageViewResource(R.id.widget_image,
                        Background.widget_bg_small[noteBean.getColor()]);
                views.setOnClickPendingIntent(R.id.widget_layout,
                        pendingIntent);
            }
            // The widget redrawn is the one named by the bean's widgetId, not the id onUpdate
            // iterated, so the two must agree.
            appWidgetManager.updateAppWidget(noteBean.getWidgetId(), views);
        }
    }
}
