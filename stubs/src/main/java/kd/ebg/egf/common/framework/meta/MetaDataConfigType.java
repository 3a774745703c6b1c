// Stand-in for the host platform: the groups of the bank-login settings.
package kd.ebg.egf.common.framework.meta;

public enum MetaDataConfigType {
    LOGIN_CONFIG("bank_login"),
    FRONT_CONFIG("bank_front"),
    PGP_CONFIG("pgp"),
    EXTRA_CONFIG("bank_login_extra");

    private final String name;

    MetaDataConfigType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
