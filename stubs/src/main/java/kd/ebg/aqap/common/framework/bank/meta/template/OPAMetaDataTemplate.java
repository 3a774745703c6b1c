// Stand-in for the host platform: metadata base of an open-API bank; its signing group holds the platform's default signing file.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public abstract class OPAMetaDataTemplate extends FBEMetaDataTemplate {

    @Override
    public List<BankLoginConfig> getPgpConfigSupplement() {
        List<BankLoginConfig> list = new ArrayList<>();
        list.add(BankLoginConfigUtil.getMlBankLoginConfig("sign_cert",
                new MultiLangEnumBridge("签名证书", "OPAMetaDataTemplate_0", "ebg-aqap-common"), "", false, false, "upload"));
        return list;
    }
}
