/*
 * Uploads one multipart file: it reads the bytes, Base64-encodes them into a string parameter next
 * to name, sort and tenant, and returns the stored-file bean from the reply.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;

import java.io.IOException;
import java.util.Base64;

import org.springframework.stereotype.Repository;
import org.springframework.web.multipart.MultipartFile;

@Repository
public class FileService extends SupperFacade {
	/**
	 * Delegates with a null remark, so no fileRemark parameter is sent.
	 */
	public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort) {
		return saveFile(file, tenantCode, fileSort, null);
	}

	/**
	 * @interfaceName: fm.file.saveFile
	 * @interfaceDesc: 上传文件, fileContent为文件内容的Base64
	 */
	public FmFileReDomainBean saveFile(MultipartFile file, String tenantCode, String fileSort, String fileRemark) {
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("fm.file.saveFile");
		pmap.putParam("fileName", file.getOriginalFilename());
		pmap.putParam("fileSort", fileSort);
		pmap.putParam("tenantCode", tenantCode);
		if (null != fileRemark) {
			pmap.putParam("fileRemark", fileRemark);
		}
		try {
			// The whole file is held and encoded in memory; Base64 turns every 3 bytes into 4
			// characters, so a 3 MB file becomes a 4 MB string.
			pmap.putParam("fileContent", Base64.getEncoder().encodeToString(file.getBytes()));
		} catch (IOException e) {
			logger.error("fm.file.saveFile.e", e);
			// A read failure is logged and returns null before anything is sent, so callers must
			// treat null as a failed upload.
			return null;
		}
		return htmlIBaseService.senReObject(pmap, FmFileReDomainBean.class);
	}
}
