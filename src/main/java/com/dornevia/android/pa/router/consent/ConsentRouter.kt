/*
 * Gives the consent flow its own router type; it adds nothing to BaseRouter.
 */
package com.dornevia.android.pa.router.consent

import com.dornevia.android.pa.router.BaseRouter

interface ConsentRouter : BaseRouter
