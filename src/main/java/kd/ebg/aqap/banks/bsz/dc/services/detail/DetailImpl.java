/*
 * Fetches account transaction details one page at a time, and the current-day and historical
 * queries share one loop. processDetail resets the inherited page counter and last-page flag, then
 * calls doBiz until that flag is set. Each doBiz call adds the page size and current page to the
 * packed request and posts it. parse then asks DetailPage whether this was the final page and
 * converts the reply into DetailInfo rows. The counter and flag are instance state, so a query
 * must start with processDetail's reset.
 */
package kd.ebg.aqap.banks.bsz.dc.services.detail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bsz.dc.bean.Root;
import kd.ebg.aqap.banks.bsz.dc.helper.Packer;
import kd.ebg.aqap.banks.bsz.dc.helper.Parser;
import kd.ebg.aqap.banks.bsz.dc.utils.ApiUtils;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

public class DetailImpl extends AbstractDetailImpl implements IDetail,IHisDetail  {
	
    public static EBGLogger logger = EBGLogger.getInstance().getLogger(DetailImpl.class);
	/**
	 * Rows asked for per page; DetailPage reads it to tell the last page.
	 */
	static final int PAGE_SIZE = 50;

    @Override
    public EBBankDetailResponse detail(BankDetailRequest request) {
    	List<DetailInfo> detailInfos = processDetail(request);
        return new EBBankDetailResponse(detailInfos);
    }
    @Override
	public EBBankDetailResponse hisDetail(BankDetailRequest request)
	{
		List<DetailInfo> detailInfos = processDetail(request);
		return new EBBankDetailResponse(detailInfos);
	}
	
	/**
	 * The loop stops only once parse sets the last-page flag; if doBiz throws, rows already
	 * gathered are discarded. Example: with 120 rows in total, pages 1, 2 and 3 are requested, and
	 * only page 3 (120 not above 150) ends the loop.
	 */
	private List<DetailInfo> processDetail(BankDetailRequest request) {
		List<DetailInfo> detailInfos = new ArrayList<>(1);
		
		// Page state persists on the instance between queries. Without this reset, a second query
		// would begin at the old page number or stop at once because the flag is still true.
		setCurrentPage("1");
        setLastPage(false);
		while (!isLastPage())
		{
			EBBankDetailResponse response = doBiz(request);
			if (Objects.nonNull(response) && Objects.nonNull(response.getDetails()))
			{
				detailInfos.addAll(response.getDetails());
			}
			// The counter also advances after the final page, so once the loop ends it points one
			// page past the last one fetched.
			setCurrentPage(Integer.parseInt(getCurrentPage()) + 1);
		}
		return detailInfos;
	}
	
    @Override
    public EBBankDetailResponse doBiz(BankDetailRequest request) {
        try {
            Map bodyMap = Packer.getSendObject(request, getBizCode());
            // PAGE_ROW_COUNT must match the PAGE_SIZE that DetailPage multiplies by, or the
            // last-page test will miscount the rows already fetched.
            bodyMap.put("PAGE_ROW_COUNT",PAGE_SIZE);
            bodyMap.put("CURRENT_PAGE",getCurrentPage());
            logger.info("请求报文：{}",bodyMap.toString());
            String responseStr = ApiUtils.doPostRequest(bodyMap);
            logger.info("响应报文：{}",responseStr);
            return parse(request, responseStr);
        } catch (Exception e) {
        	EBContext.getContext().setExceptionMsg(e);
        	logger.error("查询明细出现异常:"+e.getMessage());
        	String errorMsg = ResManager.loadKDString("查询明细出现异常", "DetailImpl_0", "ebg-aqap-banks-bsz-dc");
            if(!StringUtils.isEmpty(e.getMessage()))
            {
            	errorMsg = String.format(ResManager.loadKDString("查询明细出现异常:%s","DetailImpl_1", "ebg-aqap-banks-bsz-dc"),e.getMessage());
            }
            throw EBExceiptionUtil.serviceException(errorMsg, e);
        }
    }
    @Override
    public String pack(BankDetailRequest request) {
        return null;
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest request, String responseStr) {
        List<DetailInfo> detailList = new ArrayList<>(16);
        try {
            // The last-page check runs before the rows are analysed, so the flag is set even when
            // a page yields no rows. The reply is decoded twice, once here and once on the next
            // line.
            if (DetailPage.isLastPage(responseStr,getCurrentPage())) {
                setLastPage(true);
            }
            Root root = Parser.getRecvObject(responseStr, getBizCode());
            detailList = (List<DetailInfo>) Parser.analyse(getBizCode(), request, root);
            return new EBBankDetailResponse(detailList);
        } catch (Exception e) {
            // Marking the paging as finished on any parse failure means the instance is never left
            // showing more pages to fetch after an error.
            setLastPage(true);
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("解析交易明细报文异常：%s", "DetailImpl_4", "ebg-aqap-banks-bsz-dc"), e.getMessage()), e);
        }
    }



    @Override
    public String getDeveloper() {
        return "dev";
    }

    @Override
    public String getBizCode() {
        return "OPCB000024";
    }

    @Override
    public String getBizDesc() {

        return ResManager.loadKDString("明细查询接口", "DetailImpl_5", "ebg-aqap-banks-bsz-dc");
    }

}
