// Stand-in for Firebase (not served here): the app object (FirebaseApp) that hands out the application context.
package core;

import android.content.Context;

public class ConfigStore
{
    private final Context context;

    public ConfigStore(Context context)
    {
        this.context = context.getApplicationContext();
    }

    public Context getContext()
    {
        return context;
    }
}
