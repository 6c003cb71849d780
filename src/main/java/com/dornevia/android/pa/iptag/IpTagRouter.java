/*
 * Router contract that adds one operation for showing an IpTag.
 */
package com.dornevia.android.pa.iptag;

import com.dornevia.android.pa.router.BaseRouter;
import com.dornevia.android.sdk.storage.models.IpTag;

public interface IpTagRouter extends BaseRouter {
    void showIpTag(IpTag ipTag);
}
