package dev.orange.rzerotwo

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.skinsblox.jailbreak.R

/**
 * The app's start: hosts the navigation graph, splash screen first, with a bottom navigation to
 * the main, favourites and bux screens.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The cast needs nav_host to hold a NavHostFragment, which exists once setContentView has
        // added it.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // Menu item ids must match destination ids in the graph for the tabs to navigate.
        findViewById<BottomNavigationView>(R.id.bottom_nav).setupWithNavController(navHost.navController)
    }
}
