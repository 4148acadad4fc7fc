// Stand-in for the ad SDK core's reflection helper: it creates the named adapter class.
package com.anythink.core.common.utils;

import com.anythink.core.common.base.BaseCustomAdapter;

public class ReflectUtils {
    public static BaseCustomAdapter createAdapter(String className) throws Exception {
        return (BaseCustomAdapter) Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
