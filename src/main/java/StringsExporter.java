/*
 * Reads one properties bundle per requested locale from the classpath and writes them side by side
 * into a semicolon-separated CSV, one row per key. exportBundle loads each locale, sorts the first
 * loaded locale's keys and writes each key followed by its value in every loaded locale. main runs this
 * for several bundles with the locales given on the command line.
 */
import com.csvreader.CsvWriter;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

public class StringsExporter
{
	
	public static void exportBundle(String bundleName, String fileName, String locales [])
	{
		
		ResourceBundle r[]=new ResourceBundle[locales.length];

		boolean encontradoAlguno=false;

		for(int icont=0; icont<locales.length; icont++)
		{
			
			// Dots become slashes, so "config.msg" with locale "fr" gives
			// "/config/msg_fr.properties"; if loading throws, the slot is left null.
			try(InputStream in=StringsExporter.class.getResourceAsStream("/"+bundleName.replace(".","/")+"_"+locales[icont]+".properties"))
			{
				r[icont] = new PropertyResourceBundle(in);
			}
			catch(Exception e)
			{
				r[icont]=null;
			}
			
			//	Spanish and English fall back to the default bundle
			if(r[icont]==null && (locales[icont].equals("es") || locales[icont].equals("en")))
			{
				try(InputStream in=StringsExporter.class.getResourceAsStream("/"+bundleName.replace(".","/")+".properties"))
				{
					r[icont] = new PropertyResourceBundle(in);
				}
				catch(Exception e)
				{
					r[icont]=null;
				}
			}
			
			if(r[icont]!=null)
				encontradoAlguno=true;
			
		}

		if(!encontradoAlguno)
		{
			JOptionPane.showMessageDialog(null,"No se ha encontrado el fichero de cadenas " + bundleName,"Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		CsvWriter writer=null;
		try
		{
			new File(fileName).delete();
			
			// The delimiter is a semicolon and the encoding is the platform default read from
			// file.encoding.
			writer=new CsvWriter(fileName, ';', Charset.forName(System.getProperty("file.encoding")));
			
			//	Extraer claves del primer locale cargado y ordenarlas
			int primero=0;
			while(r[primero]==null)
				primero++;
			Enumeration keys=r[primero].getKeys();
			List keyList=new ArrayList();
			while(keys.hasMoreElements())
			{
				keyList.add(keys.nextElement());
			}
			String keyArray[]=(String[])keyList.toArray(new String[keyList.size()]);
			Arrays.sort(keyArray);

			//	Exportar
			for(int icont=0; icont<keyArray.length; icont++)
			{
				writer.write(keyArray[icont]);
				for(int icont2=0; icont2<locales.length; icont2++)
				{
					// A locale that failed to load gets no column, so the CSV has one column per
					// loaded locale, not per requested one.
					if(r[icont2]==null)
						continue;
					// Absent, null or empty values are written as "---" so each row keeps the same
					// number of columns.
					if(!r[icont2].containsKey(keyArray[icont]) || r[icont2].getString(keyArray[icont])==null || r[icont2].getString(keyArray[icont]).equals(""))
						writer.write("---");
					else
						writer.write(r[icont2].getString(keyArray[icont]));
				}
				writer.endRecord();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(writer!=null)
				writer.close();
		}
		
	}
	
	public static void main(String[] args)
	{
		
		// Every call uses the same locale list, so the arguments "es en" give key, es and en
		// columns in each file.
		exportBundle("com.malted.dve2.resources.strings","dve2.csv",args);
		exportBundle("com.malted.dvecursos.resources.strings","dvecursos.csv",args);
		exportBundle("com.l2fprod.common.beans.editor.AllRB","editores.csv",args);
		exportBundle("com.l2fprod.common.propertysheet.PropertySheetRB","propiedades.csv",args);
		exportBundle("config.msg","rts.csv",args);
		
	}
	
}
