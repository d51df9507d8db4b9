// Stand-in for Google Play services' client API (the Play services app is not on the
// device here): names an API that a client is built with.
package com.google.android.gms.common.api;

public final class Api<O>
{
    private final String name;

    public Api(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
