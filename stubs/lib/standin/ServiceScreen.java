/*
 * Stand-in for the screen that the QQ or WeChat app shows when the app asks it for a sign-in or a
 * share: the user confirms or cancels. The answer for each choice is prepared by the QQ or WeChat
 * stand-in; it goes back as this activity's result, or is started (WeChat's callback activity).
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ServiceScreen extends Activity {
    public static final String EXTRA_TEXT = "standin.text";
    public static final String EXTRA_CONFIRM = "standin.confirm";
    public static final String EXTRA_CANCEL = "standin.cancel";
    public static final String EXTRA_FORWARD = "standin.forward";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        layout.addView(text);
        layout.addView(button("确认", EXTRA_CONFIRM, RESULT_OK));
        layout.addView(button("取消", EXTRA_CANCEL, RESULT_CANCELED));
        setContentView(layout);
    }

    private Button button(String label, final String answer, final int resultCode) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(answer, resultCode);
            }
        });
        return button;
    }

    @Override
    public void onBackPressed() {
        answer(EXTRA_CANCEL, RESULT_CANCELED);
    }

    private void answer(String answer, int resultCode) {
        Intent intent = getIntent().getParcelableExtra(answer);
        if (getIntent().getBooleanExtra(EXTRA_FORWARD, false)) {
            startActivity(intent);
        } else {
            setResult(resultCode, intent);
        }
        finish();
    }
}
