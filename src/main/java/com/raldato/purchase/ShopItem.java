/*
 * Holds the fixed table of fifteen purchasable items, built once by the static initializer when
 * the class is first used. Each item's price, texts and flag are fixed, while its channelCode
 * depends on Config.version. A per-item default chain first sets a code for every version, then
 * one later branch overwrites codes for some versions, so that overriding block must stay after
 * the defaults. Callers index ITEMS by itemId and read fields directly. Config.version is read
 * only during initialization, so changing it later does not alter the codes.
 */
package com.raldato.purchase;

import com.raldato.shoot.Config;

public class ShopItem {

	/**
	 * Slot i always holds the item whose itemId is i; every index from 0 to 14 is assigned below,
	 * items 0 and 12 to 14 first, then 1 to 11.
	 */
	public static ShopItem[] ITEMS = new ShopItem[15];
	static {
		// new ShopItem[15] holds only nulls, so every slot gets an object here before any field is
		// written; without this loop the assignments below would throw NullPointerException.
		for(int i = 0; i < ITEMS.length; i++)
			ITEMS[i] = new ShopItem();

		// Price 10 is in cents, so this item costs 0.10, the amount its description quotes. Items
		// 0 and 12 to 14 keep channelCode "0" unless an override branch below replaces it, and
		// their available field is never set, so it stays null.
		ITEMS[0].itemId = 0; ITEMS[0].price = 10; ITEMS[0].channelCode = "0"; ITEMS[0].title = "点赞有礼"; ITEMS[0].description = "仅需支付0.1元，便可获得1000金币！"; ITEMS[0].successMessage = "1000金币已到账，敬请查收";
		// Price 1 cent, i.e. 0.01; items 12, 13 and 14 differ only in itemId and title.
		ITEMS[12].itemId = 12; ITEMS[12].price = 1; ITEMS[12].channelCode = "0"; ITEMS[12].title = "礼包1"; ITEMS[12].description = "仅需支付0.01元，便可获得100金币！"; ITEMS[12].successMessage = "100金币已到账，敬请查收";
		ITEMS[13].itemId = 13; ITEMS[13].price = 1; ITEMS[13].channelCode = "0"; ITEMS[13].title = "礼包2"; ITEMS[13].description = "仅需支付0.01元，便可获得100金币！"; ITEMS[13].successMessage = "100金币已到账，敬请查收";
		ITEMS[14].itemId = 14; ITEMS[14].price = 1; ITEMS[14].channelCode = "0"; ITEMS[14].title = "礼包3"; ITEMS[14].description = "仅需支付0.01元，便可获得100金币！"; ITEMS[14].successMessage = "100金币已到账，敬请查收";
		// Items 1 to 11 each pick a code from the same four-way chain, which follows a fixed
		// pattern by item number n: VER_UUCUN uses n-1, VER_YBILLING uses n zero-padded to three
		// digits, VER_ATET_TIANXU uses 290+n, and every other version uses 8+n. For item 1 that
		// gives "0", "001", "291" and "9". The final else also catches the versions handled by the
		// override block further down, so for them these values are replaced afterwards.
		ITEMS[1].itemId = 1; ITEMS[1].price = 800; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[1].channelCode = "0";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[1].channelCode = "001";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[1].channelCode = "291";
		else ITEMS[1].channelCode = "9";
		// Price 800 cents is 8.00, the amount the VER_CMGC success message for this item quotes;
		// items 1 to 11 are the only ones marked available.
		ITEMS[1].title = "狙击手入门礼包";  ITEMS[1].description = "仅需支付N.NN元，便可获得100000金币2颗子弹以及2次防风2瓶心率丸，抢购！";  ITEMS[1].successMessage = "100000金币、子弹x2、 防风x2、心率丸x2 已到账，敬请查收";  ITEMS[1].available = true;
		ITEMS[2].itemId = 2; ITEMS[2].price = 800; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[2].channelCode = "1";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[2].channelCode = "002";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[2].channelCode = "292";
		else ITEMS[2].channelCode = "10";
		ITEMS[2].title = "狙击手精英礼包";  ITEMS[2].description = "仅需支付N.NN元，便可获得100000金币2颗子弹以及2次防风2瓶心率丸，抢购！";  ITEMS[2].successMessage = "100000金币、子弹x2、 防风x2、心率丸x2 已到账，敬请查收";  ITEMS[2].available = true;
		ITEMS[3].itemId = 3; ITEMS[3].price = 800; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[3].channelCode = "2";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[3].channelCode = "003";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[3].channelCode = "293";
		else ITEMS[3].channelCode = "11";
		ITEMS[3].title = "限时优惠";  ITEMS[3].description = "仅需支付N.NN元，便可获得100000金币2颗子弹以及2次防风2瓶心率丸，抢购！";  ITEMS[3].successMessage = "100000金币、子弹x2、 防风x2、心率丸x2 已到账，敬请查收"; ITEMS[3].available = true;
		// Changing a price here does not touch description or successMessage; both are literal
		// text and must be edited separately to match.
		ITEMS[4].itemId = 4; ITEMS[4].price = 600; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[4].channelCode = "3";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[4].channelCode = "004";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[4].channelCode = "294";
		else ITEMS[4].channelCode = "12";
		ITEMS[4].title = "补充金币";  ITEMS[4].description = "仅需支付N.NN元，便可获得60000金币，抢购！";  ITEMS[4].successMessage = "60000金币已到账，敬请查收";  ITEMS[4].available = true;
		// 1000 cents is 10.00; the VER_CMGC message for item 5 quotes 10.
		ITEMS[5].itemId = 5; ITEMS[5].price = 1000; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[5].channelCode = "4";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[5].channelCode = "005";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[5].channelCode = "295";
		else ITEMS[5].channelCode = "13";
		ITEMS[5].title = "双倍优惠";  ITEMS[5].description = "仅需支付N.NN元，便可获得200000金币，抢购！"; ITEMS[5].successMessage = "200000金币已到账，敬请查收"; ITEMS[5].available = true;
		ITEMS[6].itemId = 6; ITEMS[6].price = 600; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[6].channelCode = "5";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[6].channelCode = "006";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[6].channelCode = "296";
		else ITEMS[6].channelCode = "14";
		ITEMS[6].title = "补充心率丸";  ITEMS[6].description = "仅需支付N.NN元，便可获得30粒心率丸，抢购！"; ITEMS[6].successMessage = "30粒心率丸已到账，敬请查收"; ITEMS[6].available = true;
		ITEMS[7].itemId = 7; ITEMS[7].price = 600; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[7].channelCode = "6";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[7].channelCode = "007";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[7].channelCode = "297";
		else ITEMS[7].channelCode = "15";
		ITEMS[7].title = "补充子弹";  ITEMS[7].description = "仅需支付N.NN元，便可获得30颗子弹，抢购！"; ITEMS[7].successMessage = "30颗子弹已到账，敬请查收"; ITEMS[7].available = true;
		ITEMS[8].itemId = 8; ITEMS[8].price = 600; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[8].channelCode = "7";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[8].channelCode = "008";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[8].channelCode = "298";
		else ITEMS[8].channelCode = "16";
		ITEMS[8].title = "补充防风";  ITEMS[8].description = "仅需支付N.NN元，便可获得30个防风道具，抢购！"; ITEMS[8].successMessage = "30个防风道具已到账，敬请查收"; ITEMS[8].available = true;
		ITEMS[9].itemId = 9; ITEMS[9].price = 1000; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[9].channelCode = "8";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[9].channelCode = "009";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[9].channelCode = "299";
		else ITEMS[9].channelCode = "17";
		// Item 9 unlocks a weapon instead of adding currency, which is why its message reports an
		// unlock rather than a delivery.
		ITEMS[9].title = "黄金沙漠之鹰";  ITEMS[9].description = "仅需支付N.NN元，便可解锁黄金沙漠之鹰，抢购！"; ITEMS[9].successMessage = "黄金沙漠之鹰已解锁，敬请使用"; ITEMS[9].available = true;
		ITEMS[10].itemId = 10; ITEMS[10].price = 600; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[10].channelCode = "9";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[10].channelCode = "010";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[10].channelCode = "300";
		else ITEMS[10].channelCode = "18";
		// Items 10 and 11 share a title and differ in price and coin amount: 600 cents for 40000
		// coins, 1000 cents for 100000.
		ITEMS[10].title = "继续游戏";  ITEMS[10].description = "仅需支付N.NN元，便可获得8颗子弹继续游戏，同时赠送40000金币，抢购！"; ITEMS[10].successMessage = "8颗子弹、40000金币已到账，敬请查收"; ITEMS[10].available = true;
		ITEMS[11].itemId = 11; ITEMS[11].price = 1000; 
		if (Config.version == Config.SHOOT_VERSION.VER_UUCUN) ITEMS[11].channelCode = "10";
		else if (Config.version == Config.SHOOT_VERSION.VER_YBILLING) ITEMS[11].channelCode = "011";
		else if (Config.version == Config.SHOOT_VERSION.VER_ATET_TIANXU) ITEMS[11].channelCode = "301";
		else ITEMS[11].channelCode = "19";
		ITEMS[11].title = "继续游戏";  ITEMS[11].description = "仅需支付N.NN元，便可获得8颗子弹继续游戏，同时赠送100000金币，抢购！"; ITEMS[11].successMessage = "8颗子弹、100000金币已到账，敬请查收"; ITEMS[11].available = true;
				
		// Runs after every default above, so its assignments win, and at most one branch runs. The
		// branches cover different ranges: VER_MM_SMS and VER_MM_SMS_TIANXU_CRAZY set items 1 to
		// 14, VER_MM_SMS_NEWYEAR and VER_CMGC set 0 to 11, and the other branches set 1 to 11. Any
		// item a branch skips keeps the code assigned above.
		if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS) {
			ITEMS[1].channelCode = "YOUR_MM_SMS_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_PAYCODE_11"; ITEMS[12].channelCode = "YOUR_MM_SMS_PAYCODE_12"; ITEMS[13].channelCode = "YOUR_MM_SMS_PAYCODE_13"; ITEMS[14].channelCode = "YOUR_MM_SMS_PAYCODE_14";
		}else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_CRAZY) {
			ITEMS[1].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_CRAZY_PAYCODE_11"; 
		}else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_NEWYEAR) {
			// Item 0 takes the code ending in 12 here, while items 12 to 14 keep "0".
			ITEMS[0].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_12"; ITEMS[1].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_NEWYEAR_PAYCODE_11"; 
		}else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU) {
			ITEMS[1].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_TIANXU_PAYCODE_11"; 
		}else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU_NEWYEAR) {
			ITEMS[1].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_TIANXU_NEWYEAR_PAYCODE_11"; 
		}else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU_BOSS) {
			ITEMS[1].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_TIANXU_BOSS_PAYCODE_11"; 
		}else if (Config.version == Config.SHOOT_VERSION.VER_MM_SMS_TIANXU_CRAZY) {
			ITEMS[1].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_01";  ITEMS[2].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_02";  ITEMS[3].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_03";  ITEMS[4].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_04";   
			ITEMS[5].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_05"; ITEMS[6].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_06"; ITEMS[7].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_07";ITEMS[8].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_08";
			ITEMS[9].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_09"; ITEMS[10].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_10"; ITEMS[11].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_11"; ITEMS[12].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_12"; ITEMS[13].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_13"; ITEMS[14].channelCode = "YOUR_MM_SMS_TIANXU_CRAZY_PAYCODE_14";
		}else if (Config.version == Config.SHOOT_VERSION.VER_CMGC) {
			// Codes are not unique here: items 3 and 4 both get "003", and items 9, 10 and 11 all
			// get "008".
			ITEMS[1].channelCode = "001";  ITEMS[2].channelCode = "002";  ITEMS[3].channelCode = "003";  ITEMS[4].channelCode = "003";   
			ITEMS[5].channelCode = "004"; ITEMS[6].channelCode = "005"; ITEMS[7].channelCode = "006";ITEMS[8].channelCode = "007";
			ITEMS[9].channelCode = "008"; ITEMS[10].channelCode = "008"; ITEMS[11].channelCode = "008"; ITEMS[0].channelCode = "009";			
			
			// For this version the messages quote the amount spent, which equals price divided by
			// 100: item 1 at 800 cents reads 8, item 4 at 600 reads 6, and item 0 at 10 reads 0.1.
			// Items 12 to 14 keep their default messages.
			ITEMS[1].successMessage = "花费8元，成功购买100000金币、2颗子弹、2次防风、2瓶心率丸"; 
			ITEMS[2].successMessage = "花费8元，成功购买100000金币、2颗子弹、2次防风、2瓶心率丸";
			// Items 3 and 9 get an empty message under this version, so any code that shows
			// successMessage shows an empty string for them.
			ITEMS[3].successMessage = "";
			ITEMS[4].successMessage = "花费6元，成功购买60000金币";
			ITEMS[5].successMessage = "花费10元，成功购买200000金币";
			ITEMS[6].successMessage = "花费6元，成功购买30瓶心率丸";
			ITEMS[7].successMessage = "花费6元，成功购买30颗子弹";
			ITEMS[8].successMessage = "花费6元，成功购买30次防风";
			ITEMS[9].successMessage = "";
			ITEMS[10].successMessage = "花费6元，成功购买8颗子弹、40000金币并继续游戏";
			ITEMS[11].successMessage = "花费10元，成功购买8颗子弹、100000金币并继续游戏";
			ITEMS[0].successMessage = "花费0.1元，成功购买1000金币";
		}
	}

	/**
	 * Equals this item's index in ITEMS.
	 */
	public int itemId;
	public String title;
	public String description;
	public int price;	// in cents: 1000 means 10.00, 1002 means 10.02
	/**
	 * Per-version payment code set in the static block; it can repeat across items, as "0" does
	 * for items 0 and 12 to 14 by default.
	 */
	public String channelCode;
	public String successMessage;
	/**
	 * A Boolean wrapper, not boolean: it is true for items 1 to 11 and null for 0 and 12 to 14, so
	 * callers must check for null before unboxing it.
	 */
	public Boolean available;
}
