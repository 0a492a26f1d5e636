package results

import android.content.Intent

/**
 * One activity result as ReadBookActivity hands it to its registered callbacks.
 */
class ActivityResultData(val requestCode: Int, val resultCode: Int, val data: Intent)
