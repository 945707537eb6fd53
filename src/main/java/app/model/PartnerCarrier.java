package app.model;

import app.telecom.Carrier;

/**
 * Budget carriers that sell on a main carrier's network and give device support of their own.
 */
public enum PartnerCarrier {
    HELLO(Carrier.Hello), UMOBI(Carrier.UMobi), MMOBILE(Carrier.MMobile), TELINK(Carrier.Telink);

    final Carrier carrier;

    PartnerCarrier(Carrier carrier) {
        this.carrier = carrier;
    }
}
