// Stand-in for the AnyThink/TopOn ads SDK (remote ad service, not served): information on a shown ad.
package com.anythink.core.api;

/**
 * Carries no data in this stub; the SDK's ATAdInfo reports the network, placement and revenue of
 * the shown ad.
 */
public class ATAdInfo {
}
