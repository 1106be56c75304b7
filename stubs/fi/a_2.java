// Stand-in for the toast helper that AppUpdater calls under this obfuscated name (its library is
// not served by a registry): shows the message as a short toast.
package fi;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

    public static void g(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
