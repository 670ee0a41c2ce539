/*
 * Runs SAX parsing over XML text, with the caller's DefaultHandler as the content handler; parsed
 * results build up inside that handler. The File overload reads the file into one string and
 * passes it to a new XMLParser's string overload, so both paths share the handler check and the
 * reader setup.
 */
package com.main.android.parse;

import com.main.android.tools.LogPrinter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>
 * 用SAX把XML数据交给传入的{@link DefaultHandler}解析
 */
public class XMLParser implements ParserInterface {

	@Override
	public Object parse(String inputSting, Object object)
	{
		if (object == null)
		{
			LogPrinter.debugError("传入的字符串流未获取到，请检查是否接口请求参数错误或是解析方法不正确");
			return null;
		} else if (inputSting == null)
		{
			LogPrinter.debugError("传入的handler解析类不符合要求，需实现引擎库中的DefaultHandler！");
			return null;
		}
		else if (object instanceof DefaultHandler)
		{
			// getBytes encodes with the platform default charset, and the InputStreamReader below
			// decodes with that same default, so the text comes back unchanged.
			byte[] bys = inputSting.getBytes();
			 ByteArrayInputStream inputStream = new ByteArrayInputStream(bys);
			 SAXParserFactory factory = SAXParserFactory.newInstance();
	
	        try
	        {
				SAXParser parse = factory.newSAXParser();
		        XMLReader reader = parse.getXMLReader();
		        // 不解析外部实体
		        try
		        {
		        	// Turning off general and parameter external entities stops the reader from
		        	// fetching entity content outside the document. If the reader does not support
		        	// a feature, the exception is printed and parsing continues.
		        	reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        	reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		        } catch (SAXException e)
		        {
		        	e.printStackTrace();
		        }
		        // The handler receives the SAX callbacks, so it must be a DefaultHandler; this
		        // branch is only reached after the instanceof check.
		        reader.setContentHandler((ContentHandler) object);
		        InputStreamReader isr = new InputStreamReader(inputStream);
		        InputSource iSource = new InputSource(isr);
		        reader.parse(iSource);
			}
			catch (ParserConfigurationException e)
			{
				e.printStackTrace();
			} catch (SAXException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			} catch(Exception e){
				e.printStackTrace();
			}
			// The handler is returned even when parsing threw partway through, so it may hold only
			// the data read before the error.
			return object;
		}
		// Reached when the object is not a DefaultHandler.
		return null;
	}

	@Override
	public Object parse(File file, Object parser)
	{
		// A null file throws NullPointerException here rather than being logged.
		if(file.exists()==false){
			LogPrinter.debugError("传入的File 路径没找到！");
			return null;
		}
		if (parser == null)
		{
			LogPrinter.debugError("传入的解析类是空的！");
			return null;
		}
		
		Object obj = null;
		if(file.exists())
		{
			InputStreamReader isr = null;
			try
			{
				isr = new InputStreamReader(file.toURI().toURL().openStream());
				ParserInterface mParser = new ParserFactory().createParser(ParserFactory.PARSER_TYPE_XML);
				BufferedReader bufferedReader = new BufferedReader(isr);
				StringBuffer stringBuffer = new StringBuffer();
				String line = "";
				// Line terminators are removed and lines are joined directly, so text that was
				// split across lines inside an element has no break between the parts.
				while ((line = bufferedReader.readLine()) != null)
				{
					stringBuffer.append(line);
				}
				bufferedReader.close();
			   obj = mParser.parse(stringBuffer.toString(), parser);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			// This also closes the stream when an exception skipped bufferedReader.close; closing
			// a reader that is already closed has no effect.
			if(isr != null)
			{
				try
				{
					isr.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		return obj;
	}
}
