// Stand-in for SweetAlert (cn.pedant.SweetAlert): an alert dialog with a title, a text, and confirm and cancel buttons.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Types: 2 success, any other warning. A button with a listener calls it with this dialog; a
 * button without one dismisses the dialog.
 */
public class d extends Dialog {

    /** Button listener. */
    public interface a {
        void onClick(d dialog);
    }

    private final TextView mark;
    private final TextView title;
    private final TextView text;
    private final Button confirm;
    private final Button cancel;
    private a confirmListener;
    private a cancelListener;

    public d(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(pad, pad, pad, pad);
        mark = new TextView(context);
        mark.setTextSize(40);
        title = new TextView(context);
        title.setTextSize(20);
        text = new TextView(context);
        box.addView(mark);
        box.addView(title);
        box.addView(text);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setVisibility(View.GONE);
        confirm = new Button(context);
        confirm.setText("OK");
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        setContentView(box);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                press(cancelListener);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                press(confirmListener);
            }
        });
        a(type);
    }

    private void press(a listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    /** Sets the title. */
    public d a(String s) {
        title.setText(s);
        return this;
    }

    /** Sets the text. */
    public d b(String s) {
        text.setText(s);
        return this;
    }

    /** Sets the cancel button's text and shows it. */
    public d c(String s) {
        cancel.setText(s);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the confirm button's text. */
    public d d(String s) {
        confirm.setText(s);
        return this;
    }

    /** Sets the confirm listener. */
    public d b(a listener) {
        confirmListener = listener;
        return this;
    }

    /** Sets the cancel listener. */
    public d a(a listener) {
        cancelListener = listener;
        return this;
    }

    /** Changes the type: 2 success, else warning. */
    public void a(int type) {
        mark.setText(type == 2 ? "\u2714" : "!");
        mark.setTextColor(type == 2 ? Color.rgb(0x8c, 0xd4, 0x82) : Color.rgb(0xf8, 0xbb, 0x86));
    }
}
