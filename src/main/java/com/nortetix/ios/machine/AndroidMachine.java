/*
 * Keeps one device identifier and a companion temporary key on disk, so the identifier survives
 * across runs. Both are stored as key/value pairs in an XML file under the external storage
 * directory "lyhm". getUDID returns the stored identifier or makes a new one and saves it.
 * getStaticValue and setStaticValue do the DOM parsing and rewriting that getUDID, getTmpKey and
 * setTmpKey share. The static IsNeedCheckTwo flag and the file are the only state held between
 * calls.
 */
package com.nortetix.ios.machine;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AndroidMachine extends Activity {

	/**
	 * Name of the single XML store inside <external storage>/lyhm/, used by every read and write
	 * below.
	 */
	private static final String STATIC_FILE = "lyhm_config.xml";
	/**
	 * Keys are compared case-insensitively against each element's "key" attribute.
	 */
	private static final String PREFS_DEVICE_ID = "gank_device_id";
	private static final String PREFS_TMPKEY_ID   = "tmpkey_id";
	
	// 是否校验2个ID, 默认需要为true
	// getUDID被调用过一次之后, 该值就已经被强制设置为false了。
	private static boolean IsNeedCheckTwo = true;
	
	/**
	 * Example: the file holds gank_device_id=abc and tmpkey_id="" on the first call, so deviceId
	 * is reset to "" and an identifier is generated. The temp key is cleared, the new id is saved
	 * and returned, and later calls skip the temp-key check.
	 */
	public static String getUDID(){
		
		String deviceId = "";
		if (IsNeedCheckTwo){
			// 需要从缓存中取两个ID比较一下是否一致
			deviceId = getStaticValue(PREFS_DEVICE_ID, "");
			String tmpKeyId = getStaticValue(PREFS_TMPKEY_ID, "");
			
			Log.i("Unity", "getUDID Get devicdID:" + deviceId + " tmpKey:" + tmpKeyId);
			if ("".equals(deviceId) || "".equals(tmpKeyId)){
				deviceId = ""; // 以TmpID为准则重新走一遍流程
			}
		}
		else{
			deviceId = getStaticValue(PREFS_DEVICE_ID, "");
		}
		
		// 缓存中没有ID时重新生成
		if ("".equals(deviceId)){
			// Relies on UnityPlayer.currentActivity, so it must run while Unity has a current
			// activity.
			String androidID = Settings.Secure.getString(UnityPlayer.currentActivity.getContentResolver(),Settings.Secure.ANDROID_ID);
			
			try {
				// nameUUIDFromBytes yields a name-based UUID, so the same source string always
				// maps to the same identifier.
				if (!"9774d56d682e549c".equals(androidID)) {
					Log.i("Unity", "rest deviceID:1" );
					deviceId = UUID.nameUUIDFromBytes(androidID.getBytes("utf8")).toString();
				} else {
					Log.i("Unity", "rest deviceID:2" );
					// The telephony device id is tried only when ANDROID_ID equals the fixed
					// string above.
					TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
					String deviceID2 = tm.getDeviceId();
					if (deviceID2 != null){
					    deviceId = UUID.nameUUIDFromBytes(deviceID2.getBytes("utf8")).toString();
					}
					else{
						// A random UUID differs on every regeneration, so it is only stable once
						// it is written to the file.
						deviceId = UUID.randomUUID().toString();
					}				
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is always supported on the platform, so this is wrapped as unchecked
				// rather than handled.
				throw new RuntimeException(e);
			}
			
			Log.i("Unity", "rest deviceID:" + deviceId );
			setStaticValue(PREFS_TMPKEY_ID, ""); // 如果devicesID丢失, tmpkey也清空因为不匹配了
			// The boolean results of both writes are ignored, and the generated id is returned
			// even if it was not saved.
			setStaticValue(PREFS_DEVICE_ID, deviceId);
		}
			
		// Set after the first call whether or not an identifier was regenerated, so later calls
		// need only the device id entry.
		IsNeedCheckTwo = false;
		return deviceId;

	}
	
	public static String getTmpKey(){
		return getStaticValue(PREFS_TMPKEY_ID, "");
	}
	
	public static boolean setTmpKey(String keyValue){
		return setStaticValue(PREFS_TMPKEY_ID, keyValue);
	}
	
	/**
	 * Returns def_value when the directory or file is missing, parsing throws, or no element's key
	 * matches.
	 */
	public static String getStaticValue(String key, String def_value) {
		String ret = def_value;
		
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
	    File cfpath = new File(path + "/lyhm/");
	    
		// Reads never create the directory; only setStaticValue does.
		if (!cfpath.exists()) {
			Log.i("Unity", "Directory not exists! path:" + path + "/lyhm/");
			return ret;
		}
		
		Log.i("Unity", "StaticData path:" + cfpath.getPath() + "/" + STATIC_FILE);
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE, 避免解析外部实体; 解析器不支持时忽略
		try {
			// The feature is set on the factory before newDocumentBuilder, so the builder created
			// below inherits it.
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		
		try {
			FileInputStream fileInputStream = new FileInputStream(cfpath.getPath()
					+ "/" + STATIC_FILE);
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			Document doc = documentBuilder.parse(fileInputStream);
			fileInputStream.close();
			Element root = doc.getDocumentElement();
			NodeList list = root.getChildNodes();

			int size = list.getLength();
			Log.i("Unity", "content elem count:" + size);
			// Scans only the root's direct children, casting each to Element.
			for (int i = 0; i < size; ++i) {
				Element e1 = (Element) list.item(i);
				String key_ = e1.getAttribute("key");
				String value = e1.getAttribute("value");
				
				Log.i("Unity", "elem[" + i + "] key=" + key_ + " value=" + value);
				// The first matching key wins, and any later duplicates are ignored.
				if (key_.equalsIgnoreCase(key)) {
					ret = value;
					break;
				}
			}
		} catch (Exception e) {
			Log.e("Unity", "Read file error. path:StaticData path:" + cfpath.getPath() + "/" + STATIC_FILE);
		}
		
		return ret;
	}

	/**
	 * Updates the first matching element or appends a new "content" element, then rewrites the
	 * whole file. Returns true only when the file was written.
	 */
	public static boolean setStaticValue(String key, String value) {
		boolean ret = false;
		
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
	    File cfpath = new File(path + "/lyhm/");
	    
		if (!cfpath.exists()) {
			try{
			    cfpath.mkdirs();
			    Log.i("Unity", "Create dir success:" + cfpath.getPath());
			}
			catch(Exception e){
				Log.i("Unity", "Create dir failed:" + cfpath.getPath() );
				return ret;
			}
		}

		DocumentBuilderFactory df = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE, 避免解析外部实体; 解析器不支持时忽略
		try {
			df.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
		}
		
		try {
			String fileName = cfpath.getPath() + "/" + STATIC_FILE;
			File f = new File(fileName);
			// An existing file is parsed and modified in memory, then written back in full.
			if (f.exists()){
				FileInputStream is = new FileInputStream(fileName);
				
				DocumentBuilder db = df.newDocumentBuilder();
				Document doc = db.parse(is);
				is.close();
				
				Element root = doc.getDocumentElement();
				NodeList list = root.getChildNodes();

				// find key match and set new value
				Log.i("Unity", "setStaticValue key:" + key + " value:" + value);
				int size = list.getLength();
				// Declared outside the loop so that it equals size after a full scan without a
				// match.
				int i;
				Log.i("Unity", "setStaticValue elemCount:" + size);
				for (i = 0; i < size; ++i) {
					Element e1 = (Element) list.item(i);
					String key_ = e1.getAttribute("key");
					Log.i("Unity", "key_:" + key_ + " key:" + key);
					if (key_.equalsIgnoreCase(key)) {
						// 修改value值
						Log.i("Unity", "setValue:" + value);
						e1.setAttribute("value", value);
						break;
					}
				}
				
				// not find key
				if (i >= size){
					// 新增节点
					Log.i("Unity", "newValue " + value);
					Element newContent = doc.createElement("content");
					newContent.setAttribute("key", key);
					newContent.setAttribute("value", value);
					root.appendChild(newContent);
				}
				
				ret = write2Xml(doc, f);
				Log.i("Unity", "(file exist)write static value");
			}
			else{
				// 不存在文件, 新增一个xml
				f.createNewFile();
				DocumentBuilder db = df.newDocumentBuilder();
				
				Document doc = db.newDocument();
				Element root = doc.createElement("root");
				doc.appendChild(root);

				// 增加一项内容
				Element ele = doc.createElement("content");
				ele.setAttribute("key", key);
				ele.setAttribute("value", value);
				root.appendChild(ele);
				
				ret = write2Xml(doc, f);
				Log.i("Unity", "(file not exist)write static value");
			}
		} catch (Exception e) {			
		}
        
		return ret;
	}

	/**
	 * 把XML的DOM输出到指定XML
	 */
	private static boolean write2Xml(Document doc, File xmlFile) {
		// Uses a default identity Transformer to serialize the DOM straight to the file, and
		// returns false if transformer creation or transformation fails.
		boolean bRet = false;

		// 将document中的数据写入到文件中
		TransformerFactory tf = TransformerFactory.newInstance();

		try {
			Transformer transformer = tf.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(xmlFile);
			transformer.transform(source, result);

			bRet = true;
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}

		return bRet;
	}
	
}
