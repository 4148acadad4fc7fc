// Stand-in for the ad SDK core's extra load data, which no caller here fills.
package com.anythink.core.entity;

public class AdLoadExtra {
}
