package unnamed;

import android.app.Activity;

/**
 * Base of AdDisplayActivity; a plain activity.
 */
public class BaseAdActivity extends Activity {
}
