// Stand-in for the AMap search SDK's com.amap.api.services.route.BusRouteResult: only driving routes are planned here.
package com.amap.api.services.route;

public class BusRouteResult {
}
