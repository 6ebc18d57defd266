package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: an AppCompatActivity, so the AppCompat theme, toolbar and result
 * APIs are available to all of them.
 */
public class BaseActivity extends AppCompatActivity {
}
