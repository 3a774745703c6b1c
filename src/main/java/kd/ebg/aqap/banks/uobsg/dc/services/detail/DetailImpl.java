package kd.ebg.aqap.banks.uobsg.dc.services.detail;

import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.utils.SpringContextUtil;
import kd.ebg.aqap.proxy.oversea.repository.OverseaDetailRepository;
import kd.ebg.egf.common.context.EBContext;

/**
 * Details of today and of past days alike: the statement lines stored from the MT940/MT942 files the bank
 * pushed, for the account and the date range; nothing is asked of the bank, so a day shows only what its
 * files brought.
 */
public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    @Override
    public EBBankDetailResponse detail(BankDetailRequest request) {
        return process(request);
    }

    @Override
    public EBBankDetailResponse hisDetail(BankDetailRequest request) {
        return process(request);
    }

    @Override
    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        EBContext context = EBContext.getContext();
        OverseaDetailRepository repository = SpringContextUtil.getBean(OverseaDetailRepository.class);
        return new EBBankDetailResponse(repository.find(context.getCustomID(), context.getBankVersionID(),
                request.getAcnt().getAccNo(), request.getStartDate(), request.getEndDate()));
    }

    @Override
    public String pack(BankDetailRequest request) {
        return null;
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String response) {
        return null;
    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
