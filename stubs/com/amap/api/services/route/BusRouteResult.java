// Stand-in for Amap's BusRouteResult (com.amap.api.services.route): the app only names the type; only walking routes are computed.
package com.amap.api.services.route;

public class BusRouteResult {
}
