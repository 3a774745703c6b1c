// Stand-in for the host platform: metadata base of a file-exchange bank, with its file handlers.
package kd.ebg.aqap.common.framework.bank.meta.template;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.common.framework.handler.AbstractBizHandler;

public abstract class SFTPMetaDataTemplate extends FBEMetaDataTemplate {

    public List<Class<? extends AbstractBizHandler>> getOverseaHandlerClasses() {
        return new ArrayList<>();
    }
}
