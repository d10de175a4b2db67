/*
 * A launcher activity that keeps no state. Its only work, done in onCreate once the layout is set,
 * is to wire the start button to an explicit intent for Insta_Square.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen. Its button opens the square frame editor.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findViewById finds btn_start only after setContentView has inflated activity_main;
        // called before that, it returns null.
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, Insta_Square.class));
            }
        });
    }
}
