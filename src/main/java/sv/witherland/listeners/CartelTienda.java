package sv.witherland.listeners;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import sv.witherland.util.ActionBarMessages;

/**
 * Listener for shop signs. Signs are created on edit and used on right-click. The click handlers
 * only match the colored text that onSignEdit writes, so any change to those strings must be made
 * in all three methods.
 */
public class CartelTienda implements Listener{
	
	/**
	 * Balances are kept in this file under each player's UUID, in the key "dinero".
	 */
	public static final File jugadores = new File("plugins/" + "WitherCommands" + "/jugadores.yml");
	public static final File config = new File("plugins/" + "WitherCommands" + "/config.yml");
	
	  //Creación de cartel comiezo
	  @EventHandler
	  public void onSignEdit(SignChangeEvent e)
	  {
				Player p = e.getPlayer();
				//Permisos necesario para poder crear carteles
				if(p.hasPermission("withercommands.carteltienda"))
			    {
					// The config is reread on every sign edit, so a changed "abreviatura" applies
					// to new signs without a reload.
					FileConfiguration configuracion = YamlConfiguration.loadConfiguration(config);
					String abreviatura = configuracion.getString("abreviatura");
					//Primera linea del cartel
					String l0 = e.getLine(0);
					// Si el cartel comienza así abre:
					if (l0.contentEquals("[WitherTienda]"))
						{
						//Tercera linea del cartel (Precio)
						String l2 = e.getLine(2);
						// The price line must be an integer. Non-numeric text throws
						// NumberFormatException here, and the sign keeps its raw text.
						int l2i = Integer.parseInt(l2);
						//Cuarta linea del cartel (Item en mayúscula)
						String l3 = e.getLine(3);
						//Si el precio es negativo se vende
						if(l2i < 0)
						{
								//Mensaje de venta
						  		p.sendMessage(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "has creado una tienda con exito. Item a comprar: " + ChatColor.YELLOW + l3 + ChatColor.GREEN + " Precio: " + ChatColor.YELLOW + l2);
						// Cambiar la primera linea
					    e.setLine(0, ChatColor.DARK_BLUE + "[WitherTienda]");
					    //Cambiar la segunda linea
					    e.setLine(1, ChatColor.GREEN + ".::VENDER::.");
					    //Cambiar la tercera linea
					    e.setLine(2, ChatColor.YELLOW + l2 + ChatColor.DARK_RED + " " + abreviatura);
					    //Cambiar la cuarta linea
					    e.setLine(3, ChatColor.DARK_RED + l3);
						}else{
							//Mensaje de compra
					  		p.sendMessage(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "has creado una tienda con exito. Item a vender: " + ChatColor.YELLOW + l3 + ChatColor.GREEN + " Precio: " + ChatColor.YELLOW + l2);
							// Cambiar la primera linea
						    e.setLine(0, ChatColor.DARK_BLUE + "[WitherTienda]");
						    //Cambiar la segunda linea
						    e.setLine(1, ChatColor.GREEN + ".::-------::.");
						    //Cambiar la tercera linea
						    e.setLine(2, ChatColor.YELLOW + l2 + ChatColor.DARK_RED + " " + abreviatura);
						    //Cambiar la cuarta linea
						    e.setLine(3, ChatColor.DARK_RED + l3);
						    }
				}
			}
	  }
	  
	  /**
	   * Buy handler. It acts on every shop sign whose second line is not the VENDER marker. Both
	   * click handlers run on each right-click, and the second line decides which one acts.
	   */
	  @EventHandler
	  public void onBuySignClick(PlayerInteractEvent e) {
		  Player p = e.getPlayer();
		// For RIGHT_CLICK_BLOCK the clicked block is never null, so the calls below need no null
		// check.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		//Si el bloque clicado es un cartel...
		if (e.getClickedBlock().getState() instanceof Sign)
		{
	    //Guardar el cartel
		Sign cartel = (Sign) e.getClickedBlock().getState();
		//Si es un cartel de tienda que no es de venta
		if ((cartel.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[WitherTienda]") && !(cartel.getLine(1).equalsIgnoreCase(ChatColor.GREEN + ".::VENDER::.")))) {
				//Guardar linea 3 del cartel en un string
				String linea2 = cartel.getLine(2);
				// The third line is YELLOW + price + DARK_RED + " " + abbreviation, and each color
				// code is 2 chars. The price ends where DARK_RED starts, whatever the abbreviation's
				// length. For price 50 and "WC", "§e50§4 WC" gives substring(2, 4), which is "50".
				int finPrecio = linea2.indexOf(ChatColor.DARK_RED.toString());
				String precioTexto = linea2.substring(2, finPrecio);
				int precio = Integer.parseInt(precioTexto);
				String linea3 = cartel.getLine(3);
				// Skips the DARK_RED code so that matchMaterial gets the bare material name.
				String nombreMaterial = linea3.substring(2).toUpperCase();	
			    ItemStack item = new ItemStack(Material.matchMaterial(nombreMaterial.toUpperCase()));
			    FileConfiguration jugadoresConf = YamlConfiguration.loadConfiguration(jugadores);
			    String pUUID = p.getUniqueId().toString();
			    // The player's section is created on first join by Mensajes.
			    ConfigurationSection seccion = jugadoresConf.getConfigurationSection(pUUID);
			    // "dinero" starts as the string "0" but is saved back as an int. Reading it as a
			    // string and parsing it accepts both forms.
			    String dineroTexto = seccion.getString("dinero");
			    int saldo = Integer.parseInt(dineroTexto);
			    // The balance must cover the price; an equal balance is enough.
			    if(saldo < precio) {
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes suficiente dinero", p);
					return;
			        } else {
				    	int nuevoSaldo = (saldo - precio);
				        seccion.set("dinero", nuevoSaldo);
				        // Gives exactly one item, since the ItemStack was built with the default
				        // amount. With no room for it, the new balance is not saved.
				        if (!p.getInventory().addItem(item).isEmpty()) {
				        	ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.DARK_RED + "ERROR" + ChatColor.GOLD + "]" + " " + ChatColor.RED + "No tienes espacio en tu inventario", p);
				        	return;
				        }
				        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "Has comprado " + ChatColor.YELLOW + linea3 + ChatColor.GREEN + " a " + ChatColor.YELLOW + precio + ChatColor.RED + " WitherCoins", p);
				        try {
				        	jugadoresConf.save(jugadores);
				        } catch (IOException ex) {
						    ex.printStackTrace();
						    return;
				        }
			        }
				}
			}
		} 
	
	  //Interaccion con el cartel
	  @EventHandler
	  public void onSellSignClick(PlayerInteractEvent e) {
		  Player p = e.getPlayer();
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
			return;
		}
		//Si el bloque clicado es un cartel...
		if (e.getClickedBlock().getState() instanceof Sign)
		{
	    //Guardar el cartel
		Sign cartel = (Sign) e.getClickedBlock().getState();
		//Si es un cartel de tienda de venta
		if ((cartel.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[WitherTienda]") && (cartel.getLine(1).equalsIgnoreCase(ChatColor.GREEN + ".::VENDER::.")))) {
				//Guardar linea 3 del cartel en un string
				String linea2 = cartel.getLine(2);
				int finPrecio = linea2.indexOf(ChatColor.DARK_RED.toString());
				// Sell signs hold a negative price. Starting at 3 also skips the minus sign, so
				// the payout is positive. For "-50" with "WC", "§e-50§4 WC" gives substring(3, 5),
				// which is "50".
				String precioTexto = linea2.substring(3, finPrecio);
				int precio = Integer.parseInt(precioTexto);
				String linea3 = cartel.getLine(3);
				String nombreMaterial = linea3.substring(2).toLowerCase();	
				Material mat = Material.matchMaterial(nombreMaterial.toUpperCase());
			    ItemStack mati = new ItemStack(mat);
			    FileConfiguration jugadoresConf = YamlConfiguration.loadConfiguration(jugadores);
			    String pUUID = p.getUniqueId().toString();
			    ConfigurationSection seccion = jugadoresConf.getConfigurationSection(pUUID);
			    String dineroTexto = seccion.getString("dinero");
			    int saldo = Integer.parseInt(dineroTexto);
				Inventory ip = p.getInventory();
				// contains only checks for any amount of the material, and removeItem then takes
				// one.
				if(!ip.contains(mat)) {
					ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "No tienes " + linea3 + ChatColor.GREEN + " en tu inventario" , p);
				} else {
					p.getInventory().removeItem(mati);
					p.updateInventory();
			        int nuevoSaldo = (saldo + precio);
			        seccion.set("dinero", nuevoSaldo);
			        ActionBarMessages.sendActionBar(ChatColor.GOLD + "[" + ChatColor.AQUA + "INFO" + ChatColor.GOLD + "]" + " " + ChatColor.GREEN + "Has vendido " + ChatColor.YELLOW + linea3 + ChatColor.GREEN + " y has recibido " + ChatColor.YELLOW + precio + ChatColor.RED + " WitherCoins", p);
			        try {
			        	jugadoresConf.save(jugadores);
			        } catch (IOException ex) {
					    ex.printStackTrace();
					    return;
			        }
				
					}
				}
			}
		}
	  }
