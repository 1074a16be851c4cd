/*
 * Tests StringsExporter, which writes resource-bundle strings as semicolon-separated rows of a key
 * followed by one value per locale. One test runs main and checks the five files it leaves in the
 * working directory; the others call exportBundle on test bundles.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StringsExporterTest
{
	
	@Rule
	public TemporaryFolder carpeta=new TemporaryFolder();
	
	@Test
	public void mainEscribeLosCincoFicheros() throws Exception
	{
		String ficheros[]={"dve2.csv","dvecursos.csv","editores.csv","propiedades.csv","rts.csv"};
		try
		{
			StringsExporter.main(new String[]{"es","en"});
			for(String fichero : ficheros)
				assertFalse(fichero, Files.readAllLines(new File(fichero).toPath()).isEmpty());
			assertEquals(Arrays.asList("conectando;Conectando con el servidor;Conectando con el servidor","error;Error;Error","listo;Listo;Listo"), Files.readAllLines(new File("rts.csv").toPath()));
		}
		finally
		{
			// The files land in the working directory rather than the temporary folder, so they
			// are deleted here even when an assertion fails.
			for(String fichero : ficheros)
				new File(fichero).delete();
		}
	}
	
	@Test
	public void exportBundleUsaElDefectoRellenaYSaltaLocales() throws Exception
	{
		File fichero=carpeta.newFile("cadenas.csv");
		StringsExporter.exportBundle("prueba.cadenas", fichero.getPath(), new String[]{"fr","es","xx"});
		List<String> lineas=Files.readAllLines(fichero.toPath());
		assertEquals(Arrays.asList("hola;Bonjour;Hola","solo;Seulement;---","vacio;---;---"), lineas);
		// The second export reuses the file, and the expected list holds only the new rows, so the
		// file is replaced rather than appended to.
		StringsExporter.exportBundle("prueba.cadenas", fichero.getPath(), new String[]{"xx","es"});
		assertEquals(Arrays.asList("adios;Adios","hola;Hola","vacio;---"), Files.readAllLines(fichero.toPath()));
	}
	
	@Test
	public void exportBundleSinLocalesMuestraElErrorYNoEscribe()
	{
		// In headless mode, showing the error dialog throws HeadlessException, so catching it
		// shows the error path was reached.
		System.setProperty("java.awt.headless","true");
		File fichero=new File(carpeta.getRoot(),"nada.csv");
		try
		{
			StringsExporter.exportBundle("prueba.noexiste", fichero.getPath(), new String[]{"es","fr"});
			fail();
		}
		catch(HeadlessException e)
		{
			assertFalse(fichero.exists());
		}
	}
	
}
