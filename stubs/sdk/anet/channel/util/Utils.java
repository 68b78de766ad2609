// Stand-in for Aliyun's network layer (anet, part of the push SDK; not served): the application context it keeps.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
