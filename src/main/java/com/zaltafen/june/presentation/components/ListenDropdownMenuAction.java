/*
 * Builds a no-argument callback that runs a given onClick and then acts on a song link. The
 * constructor used decides the action: the (Function0, String, Context) form opens the link with
 * an ACTION_VIEW intent, and the (Function0, Context, String) form copies it to the clipboard and
 * shows a short toast. In both cases onClick runs before the action. Any exception thrown by the
 * action is printed and swallowed, so invoke returns Unit either way.
 */
package com.zaltafen.june.presentation.components;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenDropdownMenuAction implements Function0 {
    /**
     * Set to 0 by the (Function0, String, Context) constructor and to 1 by the other one; invoke
     * opens the link for 0 and copies it for any other value.
     */
    public final int classId;
    public final Function0 onClick;
    public final Context context;
    public final String link;

    public ListenDropdownMenuAction(Function0 function0, Context context, String str) {
        this.classId = 1;
        this.onClick = function0;
        this.context = context;
        this.link = str;
    }

    public ListenDropdownMenuAction(Function0 function0, String str, Context context) {
        this.classId = 0;
        this.onClick = function0;
        this.link = str;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        String str = this.link;
        Context context = this.context;
        Function0 function0 = this.onClick;
        switch (i) {
            case 0:
                function0.invoke();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = null;
                    // A null link leaves the intent's data null instead of passing null to
                    // Uri.parse.
                    if (str != null) {
                        uri = Uri.parse(str);
                    }
                    intent.setData(uri);
                    // startActivity can throw, for example when no activity handles the URI; the
                    // catch prints the trace and the callback still returns Unit.
                    context.startActivity(intent);
                    break;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            default:
                function0.invoke();
                try {
                    Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // getClass throws NullPointerException when no clipboard service comes back,
                    // and the catch below handles it, so the cast never runs on null.
                    systemService.getClass();
                    ClipboardManager clipboardManager = (ClipboardManager) systemService;
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Song Link", str));
                    Toast.makeText(context, "Link copied!", Toast.LENGTH_SHORT).show();
                    break;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
        return unit;
    }
}
