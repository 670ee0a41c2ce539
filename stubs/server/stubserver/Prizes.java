// Replacement for the app's backend, for the tests and the start command: prize_handler.ashx
// (prizes, exchanges and their gift cards) and CountDh. An exchange waits (审核中) until the
// server-side step StubServer.issueCards() gives it one of the prize's gift cards.
package stubserver;

import static stubserver.State.*;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class Prizes {
	private final State s;
	List<JSONObject> prizes, exchanges;

	Prizes(State s) {
		this.s = s;
	}

	void load(JSONObject seed) throws Exception {
		prizes = list(seed.getJSONArray("prizes"));
		exchanges = list(seed.getJSONArray("exchanges"));
	}

	private JSONObject prize(String id) {
		for (JSONObject p : prizes) if (p.optString("id").equals(id)) return p;
		return null;
	}

	private JSONObject card(JSONObject prize, String cardId) throws Exception {
		for (JSONObject c : list(prize.getJSONArray("cards"))) if (c.optString("id").equals(cardId)) return c;
		return null;
	}

	private JSONObject freeCard(JSONObject prize) throws Exception {
		for (JSONObject c : list(prize.getJSONArray("cards"))) {
			boolean taken = false;
			for (JSONObject e : exchanges) taken |= e.optString("GiftCardId").equals(c.optString("id"));
			if (!taken) return c;
		}
		return null;
	}

	/** Cards still to be had: not yet given out, less the exchanges waiting for one. */
	private int available(JSONObject prize) throws Exception {
		int n = 0;
		for (JSONObject c : list(prize.getJSONArray("cards"))) {
			boolean taken = false;
			for (JSONObject e : exchanges) taken |= e.optString("GiftCardId").equals(c.optString("id"));
			if (!taken) n++;
		}
		for (JSONObject e : exchanges) if (e.optString("PrizeId").equals(prize.optString("id")) && e.optString("GiftCardId").isEmpty()) n--;
		return Math.max(n, 0);
	}

	private static JSONObject out(JSONObject p) {
		return o("id", p.optInt("id"), "PrizeName", p.optString("PrizeName"), "PrizeType", p.optString("PrizeType"),
				"PrizeValue", p.optString("PrizeValue"), "PrizePoint", p.optString("PrizePoint"), "PrizeDesc", p.optString("PrizeDesc"),
				"PrizeStatus", p.optString("PrizeStatus"), "PrizeImg", p.optString("PrizeImg"));
	}

	Object act(String a, JSONObject p) throws Exception {
		switch (a) {
			case "GetPrize": {
				JSONArray r = new JSONArray();
				for (JSONObject x : prizes) if (x.optString("PrizeStatus").equals("1")) r.put(out(x));
				return ok("").put("PrizeList", r);
			}
			case "GetExchangePD": {
				JSONObject x = prize(str(p, "Epid"));
				if (x == null) return err("礼品不存在");
				return ok("").put("ExchangePDEntity", new JSONArray().put(out(x).put("GiftCardCount", available(x))));
			}
			case "CountDh": { // "ture"：没有身份证号且累计兑换金额达到 idCardLimit，先要身份证号
				JSONObject u = s.users.user(str(p, "UserID"));
				if (u == null) return err("用户不存在");
				double sum = 0;
				for (JSONObject e : exchanges)
					if (e.optString("UserId").equals(u.optString("USERID"))) sum += prize(e.optString("PrizeId")).optDouble("PrizeValue", 0);
				boolean ask = u.optString("IDCARD").isEmpty() && sum >= s.config.optDouble("idCardLimit", 0);
				s.log("  exchanged so far: " + sum + (ask ? ", no ID number on file: ask for it" : ""));
				return ok(ask ? "ture" : "false");
			}
			case "ExchangeProduct": {
				JSONObject u = s.users.user(str(p, "Uid")), x = prize(str(p, "Epid"));
				if (u == null || x == null) return err("用户或礼品不存在");
				int cost = x.optInt("PrizePoint");
				if (!x.optString("PrizeStatus").equals("1") || available(x) <= 0) return err("该礼品已兑完");
				if (u.optInt("POINT") < cost) return err("积分不足，兑换需要" + cost + "积分");
				s.users.addPoints(u, -cost);
				int hid = 0;
				for (JSONObject e : exchanges) hid = Math.max(hid, e.optInt("Hid"));
				exchanges.add(o("Hid", hid + 1, "PrizeId", x.optString("id"), "UserId", u.optString("USERID"), "ExpendPoints", cost,
						"ExChangeTime", now(), "GiftCardId", ""));
				s.log("  exchange " + (hid + 1) + ": user " + u.optString("USERID") + " prize " + x.optString("id") + " -" + cost
						+ " points (now " + u.optInt("POINT") + "), waiting for a card");
				return ok("申请已提交");
			}
			case "GetExChangeList": {
				JSONArray r = new JSONArray();
				for (int i = exchanges.size() - 1; i >= 0; i--) {
					JSONObject e = exchanges.get(i);
					if (!e.optString("UserId").equals(str(p, "Uid"))) continue;
					JSONObject x = prize(e.optString("PrizeId")), c = card(x, e.optString("GiftCardId"));
					r.put(o("Hid", e.optString("Hid"), "PrizeId", e.optString("PrizeId"), "GiftCardId", e.optString("GiftCardId"),
							"UserId", e.optString("UserId"), "ExpendPoints", e.optString("ExpendPoints"), "ExChangeTime", e.optString("ExChangeTime"),
							"GiftState", c == null ? "0" : "1", "FailedReason", "", "CardNumber", c == null ? "" : c.optString("CardNumber"),
							"CardPassword", c == null ? "" : c.optString("CardPassword"), "CardValue", c == null ? "" : x.optString("PrizeValue"),
							"CardStatus", c == null ? "0" : "1", "PrizeName", x.optString("PrizeName"), "PrizeValue", x.optString("PrizeValue"),
							"PrizeDesc", x.optString("PrizeDesc"), "PrizePoint", x.optString("PrizePoint"), "PrizeImg", x.optString("PrizeImg")));
				}
				return ok("").put("ExChangeListEntity", r);
			}
			default:
				return null;
		}
	}

	/** The server-side review step: every waiting exchange gets a free card of its prize. */
	int issueCards() throws Exception {
		int n = 0;
		for (JSONObject e : exchanges) {
			if (!e.optString("GiftCardId").isEmpty()) continue;
			JSONObject c = freeCard(prize(e.optString("PrizeId")));
			if (c == null) continue;
			e.put("GiftCardId", c.optString("id"));
			n++;
			s.log("card issued: exchange " + e.optString("Hid") + " (user " + e.optString("UserId") + ") gets card " + c.optString("CardNumber"));
		}
		return n;
	}
}
