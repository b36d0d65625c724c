/*
 * Names seventeen catalog kinds; their ordinals follow this declaration order.
 */
package com.ixnevex.cloud.webtv.obj;

public enum CatalogType {
	Channel,Recommend,News,Video,Live,Photo,Broke,App,Topic,Coupon,
	ChargeMobileFee,SearchBusLine,SearchIllegal,LifeAround,TakeTaxi,
	Guess,Campaign;
}
