package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens. Subclasses call only what AppCompatActivity already offers.
 */
public class BaseActivity extends AppCompatActivity {
}
