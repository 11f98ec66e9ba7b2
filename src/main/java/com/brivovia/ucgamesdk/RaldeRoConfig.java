/*
 * Static settings that raldeRoInit reads: the UC server id and the SDK debug flag.
 */
package com.brivovia.ucgamesdk;

public class RaldeRoConfig {

    public static  int    serverId	= 0;
    public static  boolean debugMode 	= false;
	
}
